/*
 * Writes one rating post as a new text file in the game directory's lwm_notebooks folder. Each
 * line is a KEY:value pair, and the lines after the TEXT: key form the message body.
 * WalkieTalkieScreen reads these files back and shows each post until its expiry, ten minutes
 * after writing.
 */
package org.r.lwm.client;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import net.minecraft.client.Minecraft;

public class PostManager {

    public static void savePost(Minecraft mc, String author, String rating, String wind, String reason) {
        // 1. Create (or find) the folder
        File dir = new File(mc.gameDirectory, "lwm_notebooks");
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // only shows up as an IOException from the FileWriter below.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // 2. Generate a unique file name based on the exact time
        String fileName = "post_" + System.currentTimeMillis() + ".txt";
        File postFile = new File(dir, fileName);

        // 3. Write the data
        try (PrintWriter writer = new PrintWriter(new FileWriter(postFile))) {
            writer.println("AUTHOR:" + author);
            writer.println("IMAGE:none");
            
            // EXPIRATION TIME (10 minutes from right now)
            long expires = System.currentTimeMillis() + (10 * 60 * 1000L);
            // The expiry is an epoch millisecond value: the write time plus 10 × 60 × 1000 =
            // 600000 ms. The L suffix keeps the arithmetic in long.
            writer.println("EXPIRES:" + expires);
            
            writer.println("TEXT:🚨 NEW TORNADO RATING ISSUED 🚨");
            writer.println("Rating: " + rating);
            writer.println("Est. Wind: " + wind + " mph");
            writer.println("Surveyor Notes: " + reason);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
