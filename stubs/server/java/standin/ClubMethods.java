// Stand-in back end: the clubhouse's facilities with their daily sessions and bookings, the booking notice, and the courses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Seed keys: facilities (each with its day's Sessions {Code, Start, Close, FirstSection, Locked} and
 * ClosedOn weekdays 1-7), bookings (facility bookings {BookId, FacilityId, UserId, UseDate, Codes,
 * Status 1 booked / 4 cancelled, ...}), clubNotice, courses (dates as days from today: Day, EntryFrom,
 * EntryTo) and courseBookings ({BookId, CourseId, UserId, BookTime, People}). A booked session (and,
 * for a facility cleaned after use, the one after it) is taken until the booking is cancelled.
 * Lists page by 10, newest first.
 */
public class ClubMethods {
    static final int PAGE_SIZE = 10;

    public static void register(Registry r) {
        // user → the facilities (without their timetable)
        r.add("GetClubHouseFacilities", (args, s) -> {
            s.user(args);
            JsonArray list = new JsonArray();
            for (JsonElement f : s.list("facilities")) {
                list.add(facility(f.getAsJsonObject()));
            }
            return list;
        });
        // FacilityId, user → the facility; 2002 no such facility
        r.add("GetFacilityDetail", (args, s) -> {
            s.user(args);
            return facility(facility(s, args));
        });
        // user → the booking notice {Remark, Content}
        r.add("GetFacilityRemark", (args, s) -> {
            s.user(args);
            return s.obj("clubNotice");
        });
        // FacilityId, Date "yyyy-MM-ddT00:00:00", user → the day's sessions; 30002 closed that day,
        // 30001 no session
        r.add("GetAvaliableSessionsByDate", (args, s) -> {
            s.user(args);
            JsonObject f = facility(s, args);
            LocalDate day = day(args);
            if (f.has("ClosedOn") && contains(f.getAsJsonArray("ClosedOn"), day.getDayOfWeek().getValue())) {
                throw new Fail(30002, "closed on that day");
            }
            JsonArray sessions = f.getAsJsonArray("Sessions");
            if (sessions == null || sessions.size() == 0) {
                throw new Fail(30001, "no session");
            }
            List<String> taken = taken(s, f, day);
            List<String> held = cleaning(f, taken);
            JsonArray out = new JsonArray();
            for (int i = 0; i < sessions.size(); i++) {
                JsonObject t = sessions.get(i).getAsJsonObject();
                String code = t.get("Code").getAsString();
                boolean booked = taken.contains(code);
                boolean cleaning = !booked && held.contains(code);
                JsonObject o = new JsonObject();
                o.addProperty("SessionFacilityTimeslotId", f.get("FacilityId").getAsLong() * 100 + i);
                o.addProperty("BookType", booked ? 3 : cleaning ? 4 : has(t, "Locked") ? 1 : 0);
                o.addProperty("SessionDate", day + "T00:00:00");
                o.addProperty("IsBooked", booked);
                o.addProperty("SessionStartTime", day + "T" + t.get("Start").getAsString() + ":00");
                o.addProperty("SessionCloseTime", day + "T" + t.get("Close").getAsString() + ":00");
                o.addProperty("BookCode", code);
                o.addProperty("BookRemark", "");
                o.addProperty("IsSpecial", false);
                o.addProperty("FirstSection", t.has("FirstSection") ? t.get("FirstSection").getAsInt() : 0);
                out.add(o);
            }
            return out;
        });
        // FacilityId, Date, BookCodes "A1,A2", HoldMinutes, user → {ResultType: 1 booked, 2 cannot be
        // booked (no such session, locked, outside BookLargerThan..BookSmallerThan days), 3 more than
        // MaxUnitPerDay, 5 a session is taken; ChargeTime, CanBookQuantity}
        r.add("BookFacility", (args, s) -> {
            JsonObject u = s.user(args);
            JsonObject f = facility(s, args);
            LocalDate day = day(args);
            List<String> codes = Arrays.asList(State.str(args, "BookCodes").split(","));
            JsonObject result = new JsonObject();
            long ahead = ChronoUnit.DAYS.between(LocalDate.now(), day);
            int type = ahead < f.get("BookLargerThan").getAsLong() || ahead > f.get("BookSmallerThan").getAsLong() ? 2 : 1;
            JsonArray sessions = f.getAsJsonArray("Sessions");
            JsonObject first = null;
            JsonObject last = null;
            for (String code : codes) {
                JsonObject t = null;
                for (JsonElement e : sessions) {
                    if (e.getAsJsonObject().get("Code").getAsString().equals(code)) {
                        t = e.getAsJsonObject();
                    }
                }
                if (t == null || has(t, "Locked")) {
                    type = 2;
                } else {
                    first = first == null ? t : first;
                    last = t;
                }
            }
            List<String> taken = taken(s, f, day);
            taken.addAll(cleaning(f, taken));
            for (String code : codes) {
                type = type == 1 && taken.contains(code) ? 5 : type;
            }
            long max = f.get("MaxUnitPerDay").getAsLong();
            long mine = 0;
            for (JsonObject b : active(s, f, day)) {
                if (b.get("UserId").getAsString().equals(u.get("UserId").getAsString())) {
                    mine += b.getAsJsonArray("Codes").size();
                }
            }
            if (type == 1 && max > 0 && mine + codes.size() > max) {
                type = 3;
            }
            result.addProperty("ResultType", type);
            if (type != 1) {
                return result;
            }
            JsonObject b = new JsonObject();
            b.addProperty("BookId", s.nextId("bookings", "BookId"));
            b.addProperty("FacilityId", f.get("FacilityId").getAsLong());
            b.addProperty("UserId", u.get("UserId").getAsString());
            b.addProperty("UseDate", day + "T00:00:00");
            JsonArray codeList = new JsonArray();
            codes.forEach(codeList::add);
            b.add("Codes", codeList);
            b.addProperty("UseStartTime", day + "T" + first.get("Start").getAsString() + ":00");
            b.addProperty("UseEndTime", day + "T" + last.get("Close").getAsString() + ":00");
            b.addProperty("HoldMinutes", State.str(args, "HoldMinutes"));
            b.addProperty("BookTime", now());
            // paid within two days, and before the first session starts
            LocalDateTime start = LocalDateTime.parse(b.get("UseStartTime").getAsString());
            LocalDateTime due = LocalDateTime.now().plusDays(2).withNano(0);
            b.addProperty("ChargeTime", (due.isBefore(start) ? due : start).toString());
            b.addProperty("ChargeAmount", "0");
            b.addProperty("Status", 1);
            s.list("bookings").add(b);
            result.addProperty("ChargeTime", b.get("ChargeTime").getAsString());
            result.addProperty("CanBookQuantity", max > 0 ? max - mine - codes.size() : 0);
            return result;
        });
        // CurrentServerTime, page, user → one page of the user's facility bookings
        r.add("GetBookStatusList", (args, s) -> {
            JsonObject u = s.user(args);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("bookings")) {
                if (e.getAsJsonObject().get("UserId").getAsString().equals(u.get("UserId").getAsString())) {
                    mine.add(0, e.getAsJsonObject());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject b : page(mine, args)) {
                JsonObject o = b.deepCopy();
                o.remove("Codes");
                o.addProperty("FacilityName", s.find("facilities", "FacilityId", b.get("FacilityId").getAsLong()).get("FacilityName").getAsString());
                o.addProperty("BookType", 0);
                o.addProperty("Valid", b.get("Status").getAsInt() == 1);
                o.addProperty("IsPaid", false);
                o.addProperty("InvoiceValid", false);
                o.addProperty("CurrentTime", now());
                o.addProperty("CurrentServerTime", now());
                out.add(o);
            }
            return out;
        });
        // FacilityId, BookId, user → {ResultType: 1 cancelled, 2 not cancelled (no longer booked)};
        // 2001 not a booking of the user. The sessions are free again.
        r.add("CancelBooking", (args, s) -> {
            JsonObject u = s.user(args);
            JsonObject b = s.find("bookings", "BookId", State.num(args, "BookId"));
            if (b == null || !b.get("UserId").getAsString().equals(u.get("UserId").getAsString())) {
                throw new Fail(2001, "no such booking");
            }
            JsonObject result = new JsonObject();
            result.addProperty("ResultType", b.get("Status").getAsInt() == 1 ? 1 : 2);
            if (b.get("Status").getAsInt() == 1) {
                b.addProperty("Status", 4);
                b.addProperty("AbolishTime", now());
                b.addProperty("CancelTime", now());
            }
            return result;
        });
        // user → the courses with their places left (RestNum) and Status: 1 open, 2 sign-up not yet
        // open, 3 sign-up closed, 4 full, 5 the user's sign-up limit (CanBookQuantity people) reached
        r.add("GetCourseNameList", (args, s) -> {
            JsonObject u = s.user(args);
            JsonArray out = new JsonArray();
            for (JsonElement c : s.list("courses")) {
                out.add(course(s, c.getAsJsonObject(), u));
            }
            return out;
        });
        // CourseId, user → the course
        r.add("GetCourseDetails", (args, s) -> {
            JsonObject u = s.user(args);
            JsonObject c = s.find("courses", "CourseId", State.num(args, "CourseId"));
            if (c == null) {
                throw new Fail(2002, "no such course");
            }
            JsonObject o = course(s, c, u);
            o.addProperty("CountNum", o.get("CountNum").getAsString());
            return o;
        });
        // CourseId, UserList [{"Name","Tel"}], user → {ResultType: 1 booked, 2 not enough places,
        // 3 over the user's sign-up limit, 4 sign-up not open; RestNum, CanBookQuantity}
        r.add("BookCourse", (args, s) -> {
            JsonObject u = s.user(args);
            JsonObject c = s.find("courses", "CourseId", State.num(args, "CourseId"));
            if (c == null) {
                throw new Fail(2002, "no such course");
            }
            JsonArray people = JsonParser.parseString(State.str(args, "UserList")).getAsJsonArray();
            JsonObject info = course(s, c, u);
            int rest = info.get("RestNum").getAsInt();
            int left = c.get("CanBookQuantity").getAsInt() - signedUp(s, c, u);
            int status = info.get("Status").getAsInt();
            JsonObject result = new JsonObject();
            int type = status == 2 || status == 3 ? 4 : people.size() > rest ? 2 : people.size() > left ? 3 : 1;
            result.addProperty("ResultType", type);
            if (type == 1) {
                JsonObject b = new JsonObject();
                b.addProperty("BookId", s.nextId("courseBookings", "BookId"));
                b.addProperty("CourseId", c.get("CourseId").getAsLong());
                b.addProperty("UserId", u.get("UserId").getAsString());
                b.addProperty("BookTime", now());
                JsonArray booked = new JsonArray();
                for (JsonElement p : people) {
                    JsonObject person = new JsonObject();
                    person.addProperty("UserName", p.getAsJsonObject().get("Name").getAsString());
                    person.addProperty("Tel", p.getAsJsonObject().get("Tel").getAsString());
                    person.addProperty("Status", 1);
                    booked.add(person);
                }
                b.add("People", booked);
                s.list("courseBookings").add(b);
                rest -= people.size();
                left -= people.size();
            }
            result.addProperty("RestNum", rest);
            result.addProperty("CanBookQuantity", left);
            return result;
        });
        // CurrentServerTime, page, user → one page of the user's course bookings
        r.add("GetBookedCourseList", (args, s) -> {
            JsonObject u = s.user(args);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("courseBookings")) {
                if (e.getAsJsonObject().get("UserId").getAsString().equals(u.get("UserId").getAsString())) {
                    mine.add(0, e.getAsJsonObject());
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject b : page(mine, args)) {
                JsonObject c = course(s, s.find("courses", "CourseId", b.get("CourseId").getAsLong()), u);
                JsonObject o = new JsonObject();
                o.addProperty("BookId", b.get("BookId").getAsLong());
                o.addProperty("BookTime", b.get("BookTime").getAsString());
                for (String key : new String[]{"CourseName", "StartTime", "CloseTime", "Address", "CourseRemark"}) {
                    o.add(key, c.get(key));
                }
                o.add("EndTime", c.get("CloseTime"));
                o.addProperty("Status", 1);
                o.add("CourseBookPeople", b.get("People"));
                o.addProperty("CurrentTime", now());
                o.addProperty("CurrentServerTime", now());
                out.add(o);
            }
            return out;
        });
        // CourseId (the course booking's BookId), user → [the booking with its people]
        r.add("GetCourseBookStatusInfo", (args, s) -> {
            JsonObject u = s.user(args);
            JsonObject b = s.find("courseBookings", "BookId", State.num(args, "CourseId"));
            if (b == null || !b.get("UserId").getAsString().equals(u.get("UserId").getAsString())) {
                return new JsonArray();
            }
            JsonObject c = course(s, s.find("courses", "CourseId", b.get("CourseId").getAsLong()), u);
            JsonObject o = new JsonObject();
            o.addProperty("BookId", b.get("BookId").getAsLong());
            o.addProperty("UserId", u.get("UserId").getAsString());
            o.addProperty("CourseId", c.get("CourseId").getAsLong());
            o.addProperty("BookNum", b.getAsJsonArray("People").size());
            o.addProperty("BookSuccessNum", b.getAsJsonArray("People").size());
            o.add("StartTime", c.get("StartTime"));
            o.add("EndTime", c.get("CloseTime"));
            o.add("Address", c.get("Address"));
            o.add("CourseRemark", c.get("CourseRemark"));
            o.add("BookTime", b.get("BookTime"));
            o.addProperty("BookPersonList", b.get("People").toString());
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
    }

    private static JsonObject facility(State s, JsonObject args) {
        JsonObject f = s.find("facilities", "FacilityId", State.num(args, "FacilityId"));
        if (f == null) {
            throw new Fail(2002, "no such facility");
        }
        return f;
    }

    /** The facility as the app reads it (ChbFacilityBean). */
    private static JsonObject facility(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("Sessions");
        o.remove("ClosedOn");
        return o;
    }

    /** The day of the request's Date ("yyyy-MM-ddT00:00:00"); another form → 1003. */
    private static LocalDate day(JsonObject args) {
        String date = State.str(args, "Date");
        try {
            return LocalDate.parse(date.substring(0, Math.min(10, date.length())));
        } catch (DateTimeParseException e) {
            throw new Fail(1003, "not a date: " + date);
        }
    }

    /** The bookings of a facility on a day that still hold their sessions. */
    private static List<JsonObject> active(State s, JsonObject f, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("FacilityId").getAsLong() == f.get("FacilityId").getAsLong()
                    && b.get("UseDate").getAsString().startsWith(day.toString()) && b.get("Status").getAsInt() == 1) {
                out.add(b);
            }
        }
        return out;
    }

    private static List<String> taken(State s, JsonObject f, LocalDate day) {
        List<String> codes = new ArrayList<>();
        for (JsonObject b : active(s, f, day)) {
            for (JsonElement c : b.getAsJsonArray("Codes")) {
                codes.add(c.getAsString());
            }
        }
        return codes;
    }

    /** For a facility cleaned after use, the sessions right after a booked one: held for cleaning. */
    private static List<String> cleaning(JsonObject f, List<String> booked) {
        List<String> codes = new ArrayList<>();
        JsonArray sessions = f.getAsJsonArray("Sessions");
        for (int i = 1; f.get("IsNeedClean").getAsBoolean() && i < sessions.size(); i++) {
            if (booked.contains(sessions.get(i - 1).getAsJsonObject().get("Code").getAsString())) {
                codes.add(sessions.get(i).getAsJsonObject().get("Code").getAsString());
            }
        }
        return codes;
    }

    /** The course as the app reads it (CourseItemBean), its dates taken from days after today. */
    private static JsonObject course(State s, JsonObject c, JsonObject user) {
        LocalDate today = LocalDate.now();
        LocalDate day = today.plusDays(c.get("Day").getAsLong());
        LocalDate from = today.plusDays(c.get("EntryFrom").getAsLong());
        LocalDate to = today.plusDays(c.get("EntryTo").getAsLong());
        int rest = c.get("CountNum").getAsInt();
        for (JsonElement e : s.list("courseBookings")) {
            if (e.getAsJsonObject().get("CourseId").getAsLong() == c.get("CourseId").getAsLong()) {
                rest -= e.getAsJsonObject().getAsJsonArray("People").size();
            }
        }
        int status = today.isBefore(from) ? 2 : today.isAfter(to) ? 3 : rest <= 0 ? 4
                : signedUp(s, c, user) >= c.get("CanBookQuantity").getAsInt() ? 5 : 1;
        JsonObject o = new JsonObject();
        o.addProperty("CourseId", c.get("CourseId").getAsLong());
        o.addProperty("CourseName", c.get("CourseName").getAsString());
        o.addProperty("Address", c.get("Address").getAsString());
        o.addProperty("StartTime", day + "T" + c.get("Start").getAsString() + ":00");
        o.addProperty("CloseTime", day + "T" + c.get("Close").getAsString() + ":00");
        o.addProperty("EntryStartdate", from + "T00:00:00");
        o.addProperty("EntryEnddate", to + "T23:59:59");
        o.addProperty("CountNum", c.get("CountNum").getAsInt());
        o.addProperty("RestNum", String.valueOf(Math.max(rest, 0)));
        o.addProperty("CanBookQuantity", c.get("CanBookQuantity").getAsInt());
        o.addProperty("CourseRemark", c.get("CourseRemark").getAsString());
        o.addProperty("CurrentTime", now());
        o.addProperty("Status", status);
        return o;
    }

    /** The people the user has signed up for a course. */
    private static int signedUp(State s, JsonObject c, JsonObject user) {
        int n = 0;
        for (JsonElement e : s.list("courseBookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("CourseId").getAsLong() == c.get("CourseId").getAsLong()
                    && b.get("UserId").getAsString().equals(user.get("UserId").getAsString())) {
                n += b.getAsJsonArray("People").size();
            }
        }
        return n;
    }

    /** The request's page (from 1) of a list. */
    private static List<JsonObject> page(List<JsonObject> list, JsonObject args) {
        int from = (int) (State.num(args, "page") - 1) * PAGE_SIZE;
        return from >= list.size() || from < 0 ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static boolean has(JsonObject o, String flag) {
        return o.has(flag) && o.get(flag).getAsBoolean();
    }

    private static boolean contains(JsonArray a, int n) {
        for (JsonElement e : a) {
            if (e.getAsInt() == n) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }
}
