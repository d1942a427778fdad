package io.nordanix.alm.update.testreport;

/**
 * The report formats that can be uploaded.
 */
public enum ReportFormat {
    ALLURE,
    CUCUMBER,
    JBEHAVE,
    JUNIT,
    NUNIT,
    SERENITY,
    TESTNG,
    TESTNG_STEPS,
    UFT
}
