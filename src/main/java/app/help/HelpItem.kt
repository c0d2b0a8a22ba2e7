/*
 * One help entry; a missing JSON key leaves its field null.
 */
package app.help

data class HelpItem(val title: String?, val body: String?)
