// Not a Firebase class: the seed data of the Firebase stand-ins (see FirebaseFirestore and FirebaseStorage).
// It holds the records that another app writes and this one only reads, so every job can be tried from the
// app's start: organizations, shelters with their codes (NORTHPAWS, LAKESIDE7), shelter animals to search
// by ID ("pets", fields as app.mapping.AnimalModelMapper writes them), training videos and fostering
// guides, each shelter's trainings and documents, the appointment and contact types to pick from
// ("appointmentTypes", each with its calendar); plus the placeholder files they point at in Storage.
// Special values: {"$timestamp": ISO-8601 instant} is a Timestamp, {"$downloadUrl": storage path} is the
// Storage stand-in's download URL of that file. Storage files are {"text": ...}, {"base64": ...} or
// {"pdf": title} (a one-page PDF showing the title).
package com.google.firebase;

import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandInSeed {

    private static final String SEED = """
        {
          "firestore": {
            "organizations/org-harbour-city-humane": {
              "name": "Harbour City Humane Society", "email": "info@harbourcityhumane.example",
              "address": "12 Wharf Road", "city": "Harbour City", "state": "ON", "country": "Canada",
              "phone": "+1 416 555 0134", "contactName": "Maria Lopez",
              "website": "https://harbourcityhumane.example", "isGovernment": false
            },
            "organizations/org-maple-county-services": {
              "name": "Maple County Animal Services", "email": "animals@maplecounty.example",
              "address": "300 County Line", "city": "Mapleton", "state": "ON", "country": "Canada",
              "phone": "+1 519 555 0178", "contactName": "Tom Becker",
              "isGovernment": true, "federation": "Ontario Animal Services"
            },

            "shelters/shelter-north-paws": {
              "code": "NORTHPAWS", "title": "North Paws Shelter",
              "contactPerson": "Dana Whitfield", "contactPhone": "+1 416 555 0190",
              "street": "45 Birch Street", "city": "Harbour City", "state": "ON", "zip": "M4B 1B3"
            },
            "shelters/shelter-lakeside": {
              "code": "LAKESIDE7", "title": "Lakeside Animal Haven",
              "contactPerson": "Sam Okafor", "contactPhone": "+1 519 555 0112",
              "street": "8 Shore Drive", "city": "Mapleton", "state": "ON", "zip": "N0B 2C0"
            },

            "shelters/shelter-north-paws/trainings/bottle-feeding-kittens": {
              "title": "Bottle-feeding kittens", "contentType": "video/mp4", "durationSeconds": 240,
              "createdAt": {"$timestamp": "2021-02-03T10:00:00Z"},
              "filePath": "shelters/shelter-north-paws/trainings/bottle-feeding-kittens.mp4",
              "fileUrl": {"$downloadUrl": "shelters/shelter-north-paws/trainings/bottle-feeding-kittens.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },
            "shelters/shelter-north-paws/trainings/first-foster-day": {
              "title": "Your first foster day at North Paws", "contentType": "video/mp4", "durationSeconds": 180,
              "createdAt": {"$timestamp": "2021-01-20T15:30:00Z"},
              "filePath": "shelters/shelter-north-paws/trainings/first-foster-day.mp4",
              "fileUrl": {"$downloadUrl": "shelters/shelter-north-paws/trainings/first-foster-day.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },
            "shelters/shelter-lakeside/trainings/dog-decompression": {
              "title": "Helping a shelter dog settle in", "contentType": "video/mp4", "durationSeconds": 300,
              "createdAt": {"$timestamp": "2021-03-11T09:15:00Z"},
              "filePath": "shelters/shelter-lakeside/trainings/dog-decompression.mp4",
              "fileUrl": {"$downloadUrl": "shelters/shelter-lakeside/trainings/dog-decompression.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },

            "shelters/shelter-north-paws/documents/foster-handbook": {
              "title": "Foster handbook", "contentType": "application/pdf",
              "createdAt": {"$timestamp": "2021-01-05T12:00:00Z"},
              "filePath": "shelters/shelter-north-paws/documents/foster-handbook.pdf",
              "fileUrl": {"$downloadUrl": "shelters/shelter-north-paws/documents/foster-handbook.pdf"}
            },
            "shelters/shelter-north-paws/documents/vet-visit-form": {
              "title": "Vet visit request form", "contentType": "application/pdf",
              "createdAt": {"$timestamp": "2021-02-14T08:45:00Z"},
              "filePath": "shelters/shelter-north-paws/documents/vet-visit-form.pdf",
              "fileUrl": {"$downloadUrl": "shelters/shelter-north-paws/documents/vet-visit-form.pdf"}
            },
            "shelters/shelter-lakeside/documents/foster-agreement": {
              "title": "Foster agreement", "contentType": "application/pdf",
              "createdAt": {"$timestamp": "2021-03-01T16:20:00Z"},
              "filePath": "shelters/shelter-lakeside/documents/foster-agreement.pdf",
              "fileUrl": {"$downloadUrl": "shelters/shelter-lakeside/documents/foster-agreement.pdf"}
            },

            "trainings/litter-training-basics": {
              "title": "Litter training basics", "contentType": "video/mp4", "durationSeconds": 150,
              "createdAt": {"$timestamp": "2020-11-02T10:00:00Z"},
              "filePath": "trainings/litter-training-basics.mp4",
              "fileUrl": {"$downloadUrl": "trainings/litter-training-basics.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },
            "trainings/introducing-pets": {
              "title": "Introducing a new pet at home", "contentType": "video/mp4", "durationSeconds": 210,
              "createdAt": {"$timestamp": "2020-12-07T10:00:00Z"},
              "filePath": "trainings/introducing-pets.mp4",
              "fileUrl": {"$downloadUrl": "trainings/introducing-pets.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },
            "fosteringGuides/what-fostering-involves": {
              "title": "What fostering involves", "contentType": "video/mp4", "durationSeconds": 270,
              "createdAt": {"$timestamp": "2020-10-12T10:00:00Z"},
              "filePath": "fosteringGuides/what-fostering-involves.mp4",
              "fileUrl": {"$downloadUrl": "fosteringGuides/what-fostering-involves.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },
            "fosteringGuides/preparing-your-home": {
              "title": "Preparing your home for a foster", "contentType": "video/mp4", "durationSeconds": 195,
              "createdAt": {"$timestamp": "2021-01-11T10:00:00Z"},
              "filePath": "fosteringGuides/preparing-your-home.mp4",
              "fileUrl": {"$downloadUrl": "fosteringGuides/preparing-your-home.mp4"},
              "thumbPath": "thumbnails/video.png", "thumbUrl": {"$downloadUrl": "thumbnails/video.png"}
            },

            "appointmentTypes/type-vet-checkup": {"calendar": "vets", "title": "Check-up"},
            "appointmentTypes/type-vet-dental": {"calendar": "vets", "title": "Dental cleaning"},
            "appointmentTypes/type-vaccine-rabies": {"calendar": "vaccinations", "title": "Rabies vaccine"},
            "appointmentTypes/type-vaccine-distemper": {"calendar": "vaccinations", "title": "Distemper vaccine"},
            "appointmentTypes/type-surgery-spay": {"calendar": "surgeries", "title": "Spay / neuter"},
            "appointmentTypes/type-specialist-skin": {"calendar": "specialists", "title": "Dermatologist"},
            "appointmentTypes/type-care-grooming": {"calendar": "care", "title": "Grooming"},
            "appointmentTypes/type-common-shelter": {"calendar": "common", "title": "Shelter visit"},

            "pets/pet-north-biscuit": {
              "uuid": "pet-north-biscuit", "animal_id": "NP-1001", "shelterId": "shelter-north-paws",
              "userId": "", "name": "Biscuit", "type": "FOSTER", "url": "", "isHidden": false,
              "species": "Cat", "breed": "Domestic shorthair", "colour": "Orange tabby", "gender": "Male",
              "birthday": {"$timestamp": "2020-09-15T00:00:00Z"}, "createdAt": {"$timestamp": "2021-02-20T11:00:00Z"},
              "pass_away": null, "weight": 3.4, "weightUnit": "kg", "licence": "", "microchip": "985112003456781",
              "notes": "Shy at first, loves wand toys.", "feedings": []
            },
            "pets/pet-north-juniper": {
              "uuid": "pet-north-juniper", "animal_id": "NP-1002", "shelterId": "shelter-north-paws",
              "userId": "", "name": "Juniper", "type": "FOSTER", "url": "", "isHidden": false,
              "species": "Dog", "breed": "Beagle mix", "colour": "Tricolour", "gender": "Female",
              "birthday": {"$timestamp": "2019-05-02T00:00:00Z"}, "createdAt": {"$timestamp": "2021-02-22T09:30:00Z"},
              "pass_away": null, "weight": 11.8, "weightUnit": "kg", "licence": "", "microchip": "985112003456799",
              "notes": "Good with other dogs; needs two walks a day.", "feedings": []
            },
            "pets/pet-lakeside-pepper": {
              "uuid": "pet-lakeside-pepper", "animal_id": "LS-2001", "shelterId": "shelter-lakeside",
              "userId": "", "name": "Pepper", "type": "FOSTER", "url": "", "isHidden": false,
              "species": "Cat", "breed": "Domestic longhair", "colour": "Black", "gender": "Female",
              "birthday": {"$timestamp": "2020-04-10T00:00:00Z"}, "createdAt": {"$timestamp": "2021-03-05T14:00:00Z"},
              "pass_away": null, "weight": 4.1, "weightUnit": "kg", "licence": "", "microchip": "",
              "notes": "Recovering from a leg injury; keep indoors.", "feedings": []
            }
          },

          "storage": {
            "thumbnails/video.png": {"base64": "iVBORw0KGgoAAAANSUhEUgAAAGAAAAA2CAIAAAC3LQuFAAAAnUlEQVR42u3ZuQ3AIBAEQCpyY26FnnHgHDJuTxq0FYwQ3DOed8omAwEgQIAAAQIECJAAAgQIEKC51gJ0APoPoANQC6Z6oHCjCKBkpiCgTKY4oDSmUKAcpmigBKN0oHKmHkCFTJ2ASpj6AV1m6gp0jckN8gb5xQCpg1TSejHdvHmQiaKZtK2GvZjNKiC7eUCABBAgQIAAAQIESACd8gGJ4ZSwvqE5WAAAAABJRU5ErkJggg=="},
            "shelters/shelter-north-paws/trainings/bottle-feeding-kittens.mp4": {"text": "Placeholder video: Bottle-feeding kittens"},
            "shelters/shelter-north-paws/trainings/first-foster-day.mp4": {"text": "Placeholder video: Your first foster day at North Paws"},
            "shelters/shelter-lakeside/trainings/dog-decompression.mp4": {"text": "Placeholder video: Helping a shelter dog settle in"},
            "trainings/litter-training-basics.mp4": {"text": "Placeholder video: Litter training basics"},
            "trainings/introducing-pets.mp4": {"text": "Placeholder video: Introducing a new pet at home"},
            "fosteringGuides/what-fostering-involves.mp4": {"text": "Placeholder video: What fostering involves"},
            "fosteringGuides/preparing-your-home.mp4": {"text": "Placeholder video: Preparing your home for a foster"},
            "shelters/shelter-north-paws/documents/foster-handbook.pdf": {"pdf": "Foster handbook"},
            "shelters/shelter-north-paws/documents/vet-visit-form.pdf": {"pdf": "Vet visit request form"},
            "shelters/shelter-lakeside/documents/foster-agreement.pdf": {"pdf": "Foster agreement"}
          }
        }
        """;

    private StandInSeed() {
    }

    /** Document path → fields (Timestamps and download URLs already made). */
    public static Map<String, Map<String, Object>> firestoreDocuments() {
        Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : section("firestore").entrySet()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = (Map<String, Object>) value(entry.getValue());
            documents.put(entry.getKey(), fields);
        }
        return documents;
    }

    /** Storage path → file content. */
    public static Map<String, byte[]> storageFiles() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : section("storage").entrySet()) {
            JsonObject file = entry.getValue().getAsJsonObject();
            byte[] content;
            if (file.has("base64")) {
                content = Base64.getDecoder().decode(file.get("base64").getAsString());
            } else if (file.has("pdf")) {
                content = pdf(file.get("pdf").getAsString());
            } else {
                content = file.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
            }
            files.put(entry.getKey(), content);
        }
        return files;
    }

    private static JsonObject section(String name) {
        return JsonParser.parseString(SEED).getAsJsonObject().getAsJsonObject(name);
    }

    private static Object value(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(value(item));
            }
            return list;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("$timestamp")) {
                return new Timestamp(Date.from(Instant.parse(object.get("$timestamp").getAsString())));
            }
            if (object.has("$downloadUrl")) {
                return FirebaseStorage.getInstance().downloadUrl(object.get("$downloadUrl").getAsString()).toString();
            }
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), value(entry.getValue()));
            }
            return map;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.contains(".") || number.contains("e") || number.contains("E")
                    ? (Object) primitive.getAsDouble() : (Object) primitive.getAsLong();
        }
        return primitive.getAsString();
    }

    /** A one-page PDF that shows the title. */
    private static byte[] pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 20 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 200] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
