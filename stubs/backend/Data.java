// Stand-in backend: the records the replacement server keeps in memory (seeded ones are read from backend/seed.json).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Data {
    private Data() {
    }

    static final class Seed {
        Settings settings;
        List<City> cities;
        List<Park> parks;
        List<CarType> carTypes;
        List<Car> cars;
        List<User> users;
        List<Violation> violations;
        List<Advert> adverts;
        List<CouponCode> couponCodes;
        List<ChargeActivity> chargeActivities;
        List<MoneyRecord> records;
        List<Version> versions;
        List<Recognition> recognitions;
        Map<String, String> files;
    }

    static final class Settings {
        double rentMinBalance;      // balance a non-enterprise user needs to book a car
        int reserveMinutes;         // free hold time of a booking before billing starts
        int sysDistance;            // metres: farther from the car than this, pick-up is "in advance"
        double advanceOpenFee;      // fee for picking the car up in advance
        int smsMinutes;             // SMS code lifetime
        double carpoolShare;        // share of a trip's price a carpool saves
        double memberFee;           // price of membership
        double fuelPerKm, co2PerLitre;
        String wxAppId, wxPartnerId, wxKey, alipayAppId, alipayAuthUrl;
    }

    static final class City {
        String id, cityName;
        double lat, lng, radiusKm;
    }

    /** A park (return area): parktype 1 is a circle of radius metres, 2 a polygon of points [lat,lng]. */
    static final class Park {
        String id, cityId, name, address;
        double lat, lng, radius;
        int parktype;
        List<double[]> points = new ArrayList<>();
    }

    static final class Insurance {
        String id, insuranceName, insuranceType;
        double insuranceMoney;
    }

    static final class CarType {
        int id;
        String name, image, introduction, guide;
        List<Insurance> insurance = new ArrayList<>(), services = new ArrayList<>();
    }

    /**
     * status: 0 free, 1 rented, 20 rented with an open carpool offer. energy: 0 electric, 1 fuel. isOpenEvent, isredpack,
     * isRecommand: 1 when the car takes part in an event (eventName, from effectStartTime to effectEndTime), carries a
     * red packet, is recommended.
     */
    static final class Car {
        String id, sn, plate, color, parkId, eventName;
        int typeId, energy, level, rangeKm, status, minuteDiscount = 100, mileageDiscount = 100, isOpenEvent, isredpack, isRecommand;
        double lat, lng, minutePrice, kmsPrice, dayRentPrice, nightRentPrice;
        long effectStartTime, effectEndTime;
    }

    /** idStatus/licStatus: "0" none, "1" passed, "2" failed, "3" waiting for review. memberType: 0 none, 1 member, 2 leaving. */
    static final class User {
        String id, phone, password, name, realName, idCardNo, idCardImg, headImg, licenseImg, imgpath, invitationcode,
                recommendcode, companyName, loginUUID, cancelReason, idStatus = "0", licStatus = "0", extraStatus = "0";
        double money, vice;
        int memberType, isCompany, integrate;
        boolean isNew;
        String bankName, bankDeposit, cardNo;
        Map<String, Object> extra;
    }

    /** A traffic violation found for a rental. status: 0 open, 1 dealt with. */
    static final class Violation {
        String customerId, plateNumber, illegalReason, illegalAddress;
        int illegalScore, illegalFine, status;
        long illegalDate, chargingStartDate, returnVehicleDate;
    }

    static final class Advert {
        String imagesType, imagesPath, imglink;
    }

    static final class CouponCode {
        String code, couponType, remark;
        double money;
        int days;
        boolean used;
    }

    /** A recharge offer: pay paymoney, get it as balance and present as gift money. */
    static final class ChargeActivity {
        String id, title, subtitle;
        double paymoney, present;
    }

    static final class Version {
        String clientType, versionCode, versionName, isForced, instruction;
    }

    /** What the stand-in image recognition service says about an image, keyed by the image's MD5. */
    static final class Recognition {
        String md5, name, id_card_number, isface, isCorrect;
    }

    static final class Upload {
        String name, type, path;
        byte[] bytes;
        Recognition seen;
    }

    static final class Sms {
        String code, type;
        long expires;
    }

    /** status: 0 booked, 10 in use, 20 to pay, 40 cancelled, 50 paid. */
    static final class Order {
        String id, orderno, customerId, carId, couponId, cancelReason, password, review;
        int satisfied;
        int status;
        boolean unlocked, locked, enterprise;
        long createDate, chargeStart, returnDate, payDate;
        double startLat, startLng, endLat, endLng, fee, paid;
        List<Insurance> compulsory = new ArrayList<>(), services = new ArrayList<>();
        List<String> photos = new ArrayList<>();
    }

    /** useStatus: "0" unused, "1" used. */
    static final class Coupon {
        String id, customerId, couponCode, couponType, remark, fromEnum, useStatus = "0", orderId;
        double money;
        long startDate, endDate, createDate, modifyDate;
    }

    static final class Invoice {
        String id, customerId, contacts, inname, mobile, email, taxpayerNo, address, postalCode, isopen = "0";
        double money;
        long createDate;
    }

    /** type "1" recharge (money paid, present given with it), "2" order payment, "3" withdrawal. */
    static final class MoneyRecord {
        String id, customerId, type, remark;
        double money, present;
        long createDate;
    }

    /** A payment handed to WeChat or Alipay, kept by its sn: what it pays for is done when the provider reports it paid. */
    static final class Payment {
        double amount;
        Runnable paid;
    }

    static final class Withdraw {
        String id, customerId, bankDeposit, status = "0";
        double money, remainMoney;
        long ctime;
    }

    static final class Message {
        String id, customerId, content, state = "0";
        long sendDate;
    }

    static final class PointRecord {
        String id, customerId, remark;
        int integrate;
        long createDate;
    }

    /** A reminder to tell the user when a free car is within distance metres of (lat,lng). */
    static final class Task {
        String id, customerId;
        int timer, distance;
        double lat, lng;
        long invalidDate;
        boolean cancelled;
    }

    /** A driver's carpool offer on a running order. status: 0 open, 1 cancelled, 2 closed (car returned). */
    static final class Group {
        String id, customerId, orderId, vehicleId, cityId, start[], end[];
        int seats, timer, status;
        double orderTime, orderDistance, costSaving;
        long createDate;
    }

    /** A passenger's place in a carpool. status: 0 waiting for the driver, 1 confirmed, 2 on board, 3 cancelled, 4 trip ended. */
    static final class Passenger {
        String id, customerId, groupId, mid[];
        int status;
        double orderTime, orderDistance, costSaving;
        long createDate;
    }
}
