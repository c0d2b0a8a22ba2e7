package app.contact.edit

/** The contact screen's presenter contract (implemented by Report), under the name the fragment uses. */
typealias ContactEditPresenter = ReportComponent

/** The contact screen's presenter, under the name its callbacks use. */
typealias ReportPresenter = Report
