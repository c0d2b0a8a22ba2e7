package app.model.calendar

import java.util.Calendar

/**
 * Plain value holder for scheduling a reminder; only typeHolder and endDate may be null.
 */
data class DateWorkerModel(
	val period: Long,
	val typePeriod: String,
	val typeHolder :String?,
	val times: MutableList<Calendar>,
	val startDate: Calendar,
	val endDate: Calendar?,
	val currentTag :String,
	val animalLevelTag :String,
	val userLevelTag :String,
	val title: String,
	val message: String,
	val url: String,
)
