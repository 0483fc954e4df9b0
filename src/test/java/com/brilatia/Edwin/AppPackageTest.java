/*
 * Runs aapt on the built package and checks that its badging matches the build config and that its
 * resource table lists every id in R.
 */
package com.brilatia.Edwin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppPackageTest {
    private static String dump(String what) throws Exception {
        // Needs aapt on the PATH and a built package; the output is read to end of stream and
        // decoded with the default charset.
        return new String(new ProcessBuilder("aapt", "dump", what, "target/resources.ap_")
                .start().getInputStream().readAllBytes());
    }

    @Test
    public void packageIsTheAppInBuildConfig() throws Exception {
        String badging = dump("badging");
        assertTrue(badging, badging.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
                + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
    }

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        // Dots become underscores so that the package name and the resource names match R's field
        // names.
        String resources = dump("resources").replace('.', '_');
        for (var type : R.class.getClasses()) {
            for (var field : type.getFields()) {
                // Each id is zero-padded to eight hex digits, then followed by the type and field
                // name.
                String entry = String.format("0x%08x com_brilatia_Edwin:%s/%s:",
                        field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, resources.contains(entry));
            }
        }
    }
}
