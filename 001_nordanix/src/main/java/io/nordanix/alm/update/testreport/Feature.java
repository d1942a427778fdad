package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Testfall
 */
public class Feature {

    /**
     * Der Pfad zum Feature (Ordnerstruktur der Testfälle).
     */
    @SerializedName("path")
    private String path;
    /**
     * Titel des Testfalls
     */
    @SerializedName("title")
    private String title;
    @SerializedName("scenarios")
    private List<JBehaveScenario> scenarios;

    /**
     * Der Pfad zum Feature (Ordnerstruktur der Testfälle).
     * 
     * @return
     *     The path
     */
    public String getPath() {
        return path;
    }

    /**
     * Der Pfad zum Feature (Ordnerstruktur der Testfälle).
     * 
     * @param path
     *     The path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Titel des Testfalls
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Titel des Testfalls
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return
     *     The scenarios
     */
    public List<JBehaveScenario> getScenarios() {
        if (scenarios == null) {
            scenarios = new ArrayList<>();
        }
        return scenarios;
    }

    /**
     * @param scenarios
     *     The scenarios
     */
    public void setScenarios(List<JBehaveScenario> scenarios) {
        this.scenarios = scenarios;
    }

}
