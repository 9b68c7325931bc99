/*
 * Checks that both patch formats order versions numerically; compared as text, "10" would sort
 * before "9" and "1.10.0" before "1.9.5".
 */
package com.valdador.autoupdate.server.patch.types;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Test;

public class VersionOrderTest {

    @Test
    public void versionsCompareAsNumbersNotText() {
        assertThat(new PlusWorkflowPatchFormat(null).compare("10", "9")).isPositive();
        assertThat(new PlusWorkflowPatchFormat(null).compare("3", "3")).isZero();
        assertThat(new PluginPatchFormat().compare("1.10.0", "1.9.5")).isPositive();
        // Expects missing trailing components to count as zero.
        assertThat(new PluginPatchFormat().compare("1.0", "1.0.0")).isZero();
    }
}
