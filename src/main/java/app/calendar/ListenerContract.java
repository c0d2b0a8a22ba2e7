package app.calendar;

import com.tordavik.cages.data.models.PetAppointment;

/**
 * The device calendar's events for appointments.
 */
public interface ListenerContract {
    /** Puts the appointment into the device calendar; a null animalName means the selected animal's. */
    void addEvent(PetAppointment appointment, String animalName);

    /** Removes the device-calendar event of the appointment with this uuid. */
    void removeEvent(String uuid);
}
