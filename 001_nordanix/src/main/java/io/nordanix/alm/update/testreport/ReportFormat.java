package io.nordanix.alm.update.testreport;

import java.util.function.Supplier;

/**
 * The report formats that can be uploaded, each with its loader.
 */
public enum ReportFormat {
    ALLURE(AllureReportLoader::new),
    CUCUMBER(CucumberReportLoader::new),
    JBEHAVE(JBehaveReportLoader::new),
    JUNIT(JUnitReportLoader::new),
    NUNIT(NUnitReportLoader::new),
    SERENITY(SerenityReportLoader::new),
    TESTNG(() -> new TestNgReportLoader(false)),
    TESTNG_STEPS(() -> new TestNgReportLoader(true)),
    UFT(UftReportLoader::new);

    private final Supplier<ReportGroupLoader> loader;

    ReportFormat(Supplier<ReportGroupLoader> loader) {
        this.loader = loader;
    }

    /** A loader that reads one report file of this format. */
    public ReportGroupLoader getLoader() {
        return loader.get();
    }
}
