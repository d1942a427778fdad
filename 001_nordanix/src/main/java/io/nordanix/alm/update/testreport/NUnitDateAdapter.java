/*
 * Converts NUnit start-time text to a Date and back for JAXB.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.time.Instant;
import java.util.Date;

/**
 * NUnit's start-time text, such as "2024-03-01 10:15:30Z" or "2024-03-01T10:15:30.1234567Z".
 */
public class NUnitDateAdapter extends XmlAdapter<String, Date> {

    @Override
    public Date unmarshal(String value) {
        // Turning the space into 'T' lets Instant.parse read both forms, e.g. "2024-03-01
        // 10:15:30Z" becomes "2024-03-01T10:15:30Z"; text without a zone throws.
        return Date.from(Instant.parse(value.trim().replace(' ', 'T')));
    }

    @Override
    public String marshal(Date value) {
        return value.toInstant().toString();
    }
}
