package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date adapter for XML mapping
 */
public class DateAdapter extends XmlAdapter<String, Date> {

    private static final ThreadLocal<SimpleDateFormat> FORMAT;
    private static final String pattern;

    static {
        char[] chars = ";uG>Cu\u0003ohZ`:\u001f\u0006\n6S*TK=eV\u0019".toCharArray();
        int length = chars.length;
        int count = 0;
        /* The pattern is stored XOR-encoded */
        do {
            switch (count % 7) {
                case 0:
                    chars[count] ^= 0x42;
                    break;
                case 1:
                    chars[count] ^= 0xC;
                    break;
                case 2:
                    chars[count] ^= 0x3E;
                    break;
                case 3:
                    chars[count] ^= 0x47;
                    break;
                case 4:
                    chars[count] ^= 0x6E;
                    break;
                case 5:
                    chars[count] ^= 0x38;
                    break;
                default:
                    chars[count] ^= 0x4E;
            }
            count++;
        } while (length > count);

        pattern = new String(chars).intern();
        FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat(pattern));
    }

    @Override
    public String marshal(Date v) throws Exception {
        return FORMAT.get().format(v);
    }

    @Override
    public Date unmarshal(String v) throws Exception {
        return FORMAT.get().parse(v);
    }

}
