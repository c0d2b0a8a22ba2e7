/*
 * Flattens an AnimalModel into a string-keyed map, one entry per model field, for writing as a
 * document. The shared singleton holds no state. Keys are written exactly as listed and mix
 * camelCase with snake_case, such as animal_id and pass_away.
 */
package app.mapping;

import com.tordavik.cages.data.models.AnimalModel;

import java.util.HashMap;

public final class AnimalModelMapper {
    public static final AnimalModelMapper instance = new AnimalModelMapper();

    public final HashMap<String, Object> toMap(AnimalModel model) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", model.getName());
        // The type is stored by its enum constant name, so renaming a constant changes the stored
        // value; a null type throws NullPointerException here.
        map.put("type", model.getType().name());
        String str = model.getUrl();
        // A null url is stored as an empty string. Every other field is put as returned, nulls
        // included.
        map.put("url", str != null ? str : "");
        map.put("userId", model.getUserId());
        map.put("animal_id", model.getAnimalID());
        map.put("isHidden", model.isHidden());
        map.put("shelterId", model.getShelterId());
        map.put("createdAt", model.getCreatedAt());
        map.put("birthday", model.getBirthday());
        map.put("pass_away", model.getPassAway());
        map.put("breed", model.getBreed());
        map.put("colour", model.getColour());
        map.put("gender", model.getGender());
        map.put("licence", model.getLicence());
        map.put("microchip", model.getMicrochip());
        map.put("notes", model.getNotes());
        map.put("species", model.getSpecies());
        map.put("weight", model.getWeight());
        map.put("weightUnit", model.getWeightUnit());
        map.put("feedings", model.getFeedings());
        map.put("uuid", model.getUuid());
        return map;
    }
}
