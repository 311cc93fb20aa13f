// Records of the stand-in server's in-memory state (the seed's ones are read by Gson, field names = seed keys), plus the placeholder PNGs it serves under /img/.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Model {
    private Model() {
    }

    static class User {
        int id, gender = 1, current, push = 1;
        String phone, nick, pic, desc = "", wechat, qq;
    }

    static class Cluster {
        int id, owner;
        String name, pic;
        final List<Member> members = new ArrayList<>();
    }

    static class Member {
        int id, user, cluster, remind = 1;
    }

    static class Device {
        int id, cluster, childrenType;
        long boundAt, emergencyUntil;
        String imei, name, picture, birthday, seedName, seedPic;
        List<Report> reports = new ArrayList<>();
        List<Event> events = new ArrayList<>();
    }

    static class Report {
        long minutesAgo, t;
        double latitude, longitude;
        String city, address;
        int battery;
    }

    static class Event {
        int id, device, type;
        long minutesAgo, t;
        double latitude, longitude;
        String address, fenceName = "";
    }

    static class Notice {
        int id, user, type;
        long minutesAgo, t;
        String title, picture, clusterName;
    }

    static class Fence {
        int id, cluster;
        String name, position;
        double lat, lng, radius;
    }

    static class Rule {
        int id, device;
        String start, end, period;
    }

    static final class Png {
        private Png() {
        }

        /** A 48x48 avatar-like picture: a light silhouette on a background colour derived from the name. */
        static byte[] make(String name) {
            int h = name.hashCode() & 0x7fffffff, n = 48;
            int r = 90 + h % 130, g = 90 + (h >> 8) % 130, b = 90 + (h >> 16) % 130;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < n; y++) {
                raw.write(0);
                for (int x = 0; x < n; x++) {
                    int hx = x - 24, hy = y - 18, by = y - 50;
                    boolean in = hx * hx + hy * hy < 81 || hx * hx + by * by < 300;
                    raw.write(in ? 250 : r);
                    raw.write(in ? 250 : g);
                    raw.write(in ? 250 : b);
                }
            }
            try {
                ByteArrayOutputStream z = new ByteArrayOutputStream();
                DeflaterOutputStream d = new DeflaterOutputStream(z);
                d.write(raw.toByteArray());
                d.close();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                DataOutputStream o = new DataOutputStream(bo);
                o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream hd = new ByteArrayOutputStream();
                DataOutputStream ho = new DataOutputStream(hd);
                ho.writeInt(n);
                ho.writeInt(n);
                ho.write(new byte[]{8, 2, 0, 0, 0});
                chunk(o, "IHDR", hd.toByteArray());
                chunk(o, "IDAT", z.toByteArray());
                chunk(o, "IEND", new byte[0]);
                return bo.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
            byte[] t = type.getBytes("US-ASCII");
            CRC32 c = new CRC32();
            c.update(t);
            c.update(data);
            o.writeInt(data.length);
            o.write(t);
            o.write(data);
            o.writeInt((int) c.getValue());
        }
    }
}
