package io.nordanix.alm.update.testreport;

import io.nordanix.alm.FileHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64OutputStream;
import org.apache.tika.mime.MimeType;
import org.apache.tika.mime.MimeTypes;

public class AttachmentDeserializer implements JsonDeserializer<Attachment> {

    private final Path tempDirectory;

    public AttachmentDeserializer(Path tempDirectory) {
        this.tempDirectory = tempDirectory;
    }

    @Override
    public Attachment deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            /* Get the attachment */
            String mimeType = json.getAsJsonObject().get(STRINGS[0]).getAsString();
            String data = json.getAsJsonObject().get(STRINGS[1]).getAsString();
            JsonElement jsonElement = json.getAsJsonObject().get(STRINGS[2]);
            String name;
            if(jsonElement != null && jsonElement.isJsonPrimitive() && !jsonElement.getAsString().isEmpty()) {
                name = jsonElement.getAsString();
            } else {
                MimeType type = MimeTypes.getDefaultMimeTypes().getRegisteredMimeType(mimeType);
                String extension = type != null ? type.getExtension() : "";
                name = UUID.randomUUID() + extension;
            }

            /* Each attachment gets a folder of its own, so attachments of the same name keep their own data */
            Path baseDirectory = tempDirectory.resolve(UUID.randomUUID().toString()).toAbsolutePath().normalize();
            Path targetPath = baseDirectory.resolve(name).normalize();
            if (!targetPath.startsWith(baseDirectory) || targetPath.equals(baseDirectory)) {
                throw new IllegalArgumentException("Attachment name does not denote a file in the temporary directory: " + name);
            }
            File tmpFile = FileHelper.createIfMissing(targetPath).toFile();
            try(Reader reader = new StringReader(data)) {
                try(FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    try(Base64OutputStream b64O = new Base64OutputStream(fos, false)) {
                        char[] buffer = new char[1024];
                        int read;
                        while ((read = reader.read(buffer)) > 0) {
                            CharBuffer charBuffer = CharBuffer.wrap(buffer, 0, read);
                            ByteBuffer byteBuffer = StandardCharsets.UTF_8.encode(charBuffer);
                            /* The Base64 text is decoded while it is written to the file */
                            b64O.write(byteBuffer.array(), 0, byteBuffer.limit());
                        }
                    }
                }
            }
            Attachment attachment = new Attachment();
            attachment.setMimeType(mimeType);
            attachment.setData(tmpFile);
            attachment.setName(name);
            return attachment;
        } catch (Exception e) {
            throw new JsonParseException(e);
        }
     }

    private static final String[] STRINGS;

    static {
        String[] values = new String[3];
        int valueIndex = 0;
        String rawString = "l\r\u0018ttpWq\u0001\u0004e\u0005\u0001p\u0004o\u0005\u0018t";
        int rawLength = rawString.length();
        char chunkLength = 9;
        int index = -1;
        /* Length-prefixed chunks, each XOR-encoded */
        do {
            char[] chars = rawString.substring(++index, index + chunkLength).toCharArray();
            int length = chars.length;
            int count = 0;

            do {
                switch (count % 7) {
                    case 0:
                        chars[count] ^= 0x1;
                        break;
                    case 1:
                        chars[count] ^= 0x64;
                        break;
                    case 2:
                        chars[count] ^= 0x75;
                        break;
                    case 3:
                        chars[count] ^= 0x11;
                        break;
                    case 4:
                        chars[count] ^= 0x2B;
                        break;
                    case 5:
                        chars[count] ^= 0x4;
                        break;
                    default:
                        chars[count] ^= 0x2E;
                }
                count++;
            } while (length > count);

            values[valueIndex++] = new String(chars).intern();
            if (rawLength <= (index += chunkLength)) {
                break;
            }

            chunkLength = rawString.charAt(index);
        } while (true);

        STRINGS = values;
    }
}
