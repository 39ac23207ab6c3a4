// Stand-in backend: rental endpoints (city by GPS, city list, parks, cars, car types, adverts, version, orders and
// car control, bills, reminder tasks, carpool).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Data.*;

import static backend.BackendServer.*;

final class Rentals {
    private final BackendServer s;

    Rentals(BackendServer s) {
        this.s = s;
        s.on("longhai/advertisement/advertisementList", r -> {
            List<Object> list = new ArrayList<>();
            for (Advert a : s.seed.adverts)
                if (a.imagesType.equals(r.need("imagesType"))) list.add(m("imagesPath", a.imagesPath, "imglink", a.imglink));
            return ok(m("list", list));
        });
        s.on("longhai/version/channelClient", r -> {
            for (Version v : s.seed.versions)
                if (v.clientType.equals(r.need("clientType")))
                    return ok(m("versionCode", v.versionCode, "versionName", v.versionName, "isForced", v.isForced, "instruction", v.instruction));
            throw fail("没有版本信息");
        });
        s.on("longhai/city/gpsCityByBaidu", this::gpsCity);
        s.on("longhai/city/cityList", r -> {
            List<Object> list = new ArrayList<>();
            for (City c : s.seed.cities) list.add(m("id", c.id, "cityName", c.cityName));
            return ok(m("list", list));
        });
        s.on("longhai/carRental/findParkinglot2", this::parkAreas);
        s.on("longhai/carRental/openPark", r -> {
            List<Object> list = new ArrayList<>();
            for (Park p : parks(r.need("cityId")))
                list.add(m("parkName", p.name, "detailLocation", p.address, "parkLatitude", str(p.lat), "parkLongitude", str(p.lng)));
            return ok(list);
        });
        s.on("longhai/vehicle/getCarModels", r -> {
            List<Object> list = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Car c : carsIn(r.need("cityId")))
                if (!seen.contains(c.typeId)) {
                    seen.add(c.typeId);
                    list.add(m("id", c.typeId, "name", s.type(c.typeId).name));
                }
            return ok(list);
        });
        s.on("longhai/vehicle/canRentCars2", this::mapCars);
        s.on("longhai/vehicle/canRentCarList2New", this::carList);
        s.on("longhai/order/submitNewOrder", this::book);
        s.on("longhai/order/getOrderList", this::orderList);
        s.on("longhai/order/getOrderDetail", r -> ok(detail(s.order(r.need("orderId")))));
        s.on("longhai/order/getPriceDetail", r -> ok(priceLogs(s.order(r.need("orderId")))));
        s.on("longhai/operation/lock", this::control);
        s.on("longhai/order/orderCancel", this::cancel);
        s.on("longhai/order/orderPhoto", this::photos);
        s.on("longhai/order/addDiscuss", r -> {
            Order o = own(r);
            if (o.status != 50) throw fail("订单支付后才能评价");
            if (o.review != null) throw fail("您已评价过该订单");
            o.satisfied = r.num("satisfied", 1);
            o.review = r.s("content") == null ? "" : r.s("content");
            return env("10000", "感谢您的评价", null);
        });
        s.on("longhai/order/illegalList", r -> {
            String id = s.user(r.s("customerId")).id;
            List<Object> list = new ArrayList<>();
            for (Violation v : s.seed.violations)
                if (v.customerId.equals(id))
                    list.add(m("illegalReason", v.illegalReason, "illegalAddress", v.illegalAddress, "plateNumber", v.plateNumber,
                            "illegalScore", v.illegalScore, "illegalFine", v.illegalFine, "illegalDate", v.illegalDate,
                            "chargingStartDate", v.chargingStartDate, "returnVehicleDate", v.returnVehicleDate, "status", v.status));
            return ok(list);
        });
        s.on("longhai/carTaskManager/addTimerTask", this::addTask);
        s.on("longhai/carTaskManager/getTimerTask", this::getTask);
        s.on("longhai/carTaskManager/cancelTimerTask", r -> {
            for (Task t : s.tasks)
                if (t.id.equals(r.need("id")) && !t.cancelled) {
                    t.cancelled = true;
                    return env("10000", "取消成功", null);
                }
            throw fail("提醒不存在");
        });
        s.on("longhai/order/getOrderGroupFee", r -> {
            Car c = s.car(r.need("vehicleId"));
            return ok(m("fee", money(carpoolSaving(c, r.num("orderTime"), r.num("orderDistance")))));
        });
        s.on("longhai/order/addDriverOrderGroup", this::offer);
        s.on("longhai/order/addPassengerOrderGroup", this::apply);
        s.on("longhai/order/cancelOrderGroup", this::cancelCarpool);
        s.on("longhai/order/confirmByDriver", this::confirmRider);
        s.on("longhai/order/confirmByPassenger", this::getOn);
        s.on("longhai/order/getCarpoolStatus", this::carpoolStatus);
        s.on("longhai/order/getPassengerList", this::passengerList);
    }

    // ---- city, parks, cars ----

    private Map<String, Object> gpsCity(Req r) {
        double lat = r.num("lat"), lng = r.num("lng");
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City c : s.seed.cities) {
            double d = distance(lat, lng, c.lat, c.lng);
            if (d <= c.radiusKm * 1000 && d < bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        if (best == null) throw new Fail("10006", "当前城市暂未开通服务");
        return ok(m("id", best.id, "cityName", best.cityName));
    }

    List<Park> parks(String cityId) {
        List<Park> list = new ArrayList<>();
        for (Park p : s.seed.parks) if (p.cityId.equals(cityId)) list.add(p);
        return list;
    }

    String cityOf(Car c) {
        Park p = s.park(c.parkId);
        return p == null ? null : p.cityId;
    }

    private List<Car> carsIn(String cityId) {
        List<Car> list = new ArrayList<>();
        for (Car c : s.cars.values()) if (cityId.equals(cityOf(c))) list.add(c);
        return list;
    }

    private Map<String, Object> parkAreas(Req r) {
        List<Object> list = new ArrayList<>();
        for (Park p : parks(r.need("cityId"))) {
            List<Object> points = new ArrayList<>();
            if (p.parktype == 1) points.add(m("latitude", str(p.lat), "longitude", str(p.lng)));
            else for (double[] x : p.points) points.add(m("latitude", str(x[0]), "longitude", str(x[1])));
            list.add(m("parktype", p.parktype, "radius", str(p.radius), "parkingmode", 0, "carRangelist", points));
        }
        Map<String, Object> reply = ok(null);
        reply.put("parkLocations", list);
        return reply;
    }

    /** The park whose return area holds the point, in the given city. */
    Park parkAt(String cityId, double lat, double lng) {
        for (Park p : parks(cityId)) {
            if (p.parktype == 1 && distance(lat, lng, p.lat, p.lng) <= p.radius) return p;
            if (p.parktype != 1 && p.points.size() > 2) {
                boolean in = false;
                for (int i = 0, j = p.points.size() - 1; i < p.points.size(); j = i++) {
                    double[] a = p.points.get(i), b = p.points.get(j);
                    if ((a[1] > lng) != (b[1] > lng) && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
                }
                if (in) return p;
            }
        }
        return null;
    }

    private Group openGroup(Car c) {
        for (Group g : s.groups) if (g.vehicleId.equals(c.id) && g.status == 0) return g;
        return null;
    }

    /** Free cars and cars offering a carpool, with the parks they stand in, as the map reads them. */
    private Map<String, Object> mapCars(Req r) {
        String cityId = r.need("cityId");
        List<String> parkIds = new ArrayList<>();
        for (String key : new String[]{"parks", "brands"})
            if (r.s(key) != null) for (String id : r.s(key).split(",")) parkIds.add(id.trim());
        List<Object> vehicles = new ArrayList<>(), parkings = new ArrayList<>();
        for (Park p : parks(cityId)) {
            int free = 0;
            for (Car c : s.cars.values()) if (c.status == 0 && p.id.equals(c.parkId)) free++;
            parkings.add(m("id", p.id, "latitude", str(p.lat), "longitude", str(p.lng), "position", p.address, "parktype", 0, "rentCount", free));
        }
        if (!"1".equals(r.s("isOnlyShowPark")))
            for (Car c : carsIn(cityId))
                if ((c.status == 0 || c.status == 20) && (parkIds.isEmpty() || parkIds.contains(c.parkId)))
                    vehicles.add(m("id", c.id, "sn", c.sn, "latitude", str(c.lat), "longitude", str(c.lng), "status", c.status,
                            "isOpenEvent", c.isOpenEvent, "isredpack", c.isredpack, "isRecommand", c.isRecommand, "vehicleEnergy", c.energy, "icongroup", 0, "vehicleModelId", c.typeId));
        return ok(m("vehicleList", vehicles, "parkingList", parkings));
    }

    private static Map<String, Object> insurance(Insurance i) {
        return m("id", i.id, "insuranceName", i.insuranceName, "insuranceType", i.insuranceType, "insuranceMoney", money(i.insuranceMoney));
    }

    /** One car as the rental sheet reads it; with a carpool offer, the driver's route and the passenger's stop. */
    private Map<String, Object> carView(Car c, String userId) {
        CarType t = s.type(c.typeId);
        Park p = s.park(c.parkId);
        List<Object> ins = new ArrayList<>(), services = new ArrayList<>();
        List<String> insIds = new ArrayList<>();
        for (Insurance i : t.insurance) {
            ins.add(insurance(i));
            insIds.add(i.id);
        }
        for (Insurance i : t.services) services.add(insurance(i));
        String cityName = null;
        for (City city : s.seed.cities) if (p != null && city.id.equals(p.cityId)) cityName = city.cityName;
        Map<String, Object> v = m("id", c.id, "sn", c.sn, "carNum", c.plate, "categoryId", String.valueOf(t.id),
                "categoryName", t.name, "fullName", t.name, "categoryImg", t.image, "images", t.image, "introduction", t.introduction,
                "minutePrice", money(c.minutePrice), "kmsPrice", money(c.kmsPrice), "price", money(c.minutePrice), "priceUnit", "分钟",
                "dayRentPrice", money(c.dayRentPrice), "nightRentPrice", money(c.nightRentPrice),
                "minuteDiscount", c.minuteDiscount, "mileageDiscount", c.mileageDiscount,
                "latitude", str(c.lat), "longitude", str(c.lng), "dianliang", c.level + "%", "carLife", String.valueOf(c.rangeKm),
                "vehicleEnergy", String.valueOf(c.energy), "carColor", c.color, "carAddress", p == null ? null : p.address,
                "parkinglotName", p == null ? null : p.name, "branchName", cityName, "guide", t.guide,
                "isOpenEvent", str(c.isOpenEvent), "isredpack", str(c.isredpack), "isRecommand", str(c.isRecommand), "icongroup", 0,
                "eventName", c.eventName, "effectStartTime", str(c.effectStartTime), "effectEndTime", str(c.effectEndTime),
                "insuranceList", ins, "serviceList", services, "carInsuranceId", String.join(",", insIds));
        Group g = openGroup(c);
        if (g != null) {
            User d = s.users.get(g.customerId);
            v.putAll(m("orderGroupId", g.id, "costSaving", money(g.costSaving), "name", d.name, "mobile", d.phone,
                    "imgPath", d.imgpath, "integrate", String.valueOf(d.integrate),
                    "startPointLon", g.start[0], "startPointLat", g.start[1], "startPointName", g.start[2],
                    "endPointLon", g.end[0], "endPointLat", g.end[1], "endPointName", g.end[2]));
            for (Passenger x : s.passengers)
                if (x.groupId.equals(g.id) && x.customerId.equals(userId) && x.status < 3)
                    v.putAll(m("midPointLon", x.mid[0], "midPointLat", x.mid[1], "midPointName", x.mid[2]));
        }
        return v;
    }

    /** One car by id, or the free cars of a city (nearest first when a position is given). */
    private Map<String, Object> carList(Req r) {
        List<Object> list = new ArrayList<>();
        String id = r.s("id");
        if (id != null) {
            Car c = s.cars.get(id);
            if (c != null && (c.status == 0 || openGroup(c) != null)) list.add(carView(c, r.s("userId")));
        } else {
            List<Car> free = new ArrayList<>();
            for (Car c : carsIn(r.need("cityId"))) if (c.status == 0) free.add(c);
            if (r.s("latitude") != null && r.s("longitude") != null) {
                double lat = r.num("latitude"), lng = r.num("longitude");
                free.sort(Comparator.comparingDouble(c -> distance(lat, lng, c.lat, c.lng)));
                free = free.subList(0, Math.min(10, free.size()));
            }
            for (Car c : free) list.add(carView(c, r.s("userId")));
        }
        return ok(m("list", list));
    }

    // ---- orders ----

    private Map<String, Object> book(Req r) {
        User u = s.user(r.s("customerId"));
        if (r.s("LoginUUID") != null && !r.s("LoginUUID").equals(u.loginUUID)) throw new Fail("1001", "您的账号已在其他设备登录");
        Car c = s.car(r.need("vehicleId"));
        for (Order o : s.orders.values())
            if (o.customerId.equals(u.id) && o.status < 40) throw fail("您有未完成的订单");
        if (c.status != 0) throw fail("该车辆已被租用");
        if (u.memberType == 2) throw new Fail("10014", "您的退会申请正在处理中，撤回申请后才能租车");
        if (!"1".equals(u.idStatus)) throw new Fail("10007", "请先完成身份认证");
        if (!"1".equals(u.licStatus)) throw new Fail("10016", "请先完成驾照认证");
        // Not a member: the reply tells whether extra verification is under review ("3") or refused ("2").
        if (u.isCompany != 1 && u.memberType != 1)
            throw "3".equals(u.extraStatus) ? new Fail("10018", "增强认证审核中") : "2".equals(u.extraStatus)
                    ? new Fail("10017", "您还未通过增强认证") : new Fail("10008", "请先购买会员");
        boolean enterprise = "1".equals(r.s("isEnterprise"));
        if (enterprise && u.isCompany != 1) throw fail("您不是企业用户");
        if (!enterprise && u.money + u.vice < s.cfg.rentMinBalance)
            throw new Fail("10005", "账户余额不足" + money(s.cfg.rentMinBalance) + "元，请先充值");
        CarType t = s.type(c.typeId);
        Order o = new Order();
        o.id = s.newId();
        o.orderno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.customerId = u.id;
        o.carId = c.id;
        o.enterprise = enterprise;
        o.createDate = now();
        o.password = randomDigits(6);
        o.compulsory.addAll(t.insurance);
        String wanted = "," + (r.s("serviceInsuranceIds") == null ? "" : r.s("serviceInsuranceIds")) + ",";
        for (Insurance i : t.services) if (wanted.contains("," + i.id + ",")) o.services.add(i);
        s.orders.put(o.id, o);
        c.status = 1;
        return ok(m("orderId", o.id, "content", "下单成功，车辆为您保留" + s.cfg.reserveMinutes + "分钟，请尽快取车，超时将开始计费。"));
    }

    private Group groupOf(Order o) {
        Group last = null;
        for (Group g : s.groups) if (g.orderId.equals(o.id) && g.status != 1) last = g;
        return last;
    }

    private Map<String, Object> orderList(Req r) {
        User u = s.user(r.s("customerId"));
        boolean current = "1".equals(r.s("orderStatus"));
        List<Object> list = new ArrayList<>();
        List<Order> mine = new ArrayList<>(s.orders.values());
        mine.sort(Comparator.comparingLong((Order o) -> o.createDate).reversed());
        for (Order o : mine) {
            if (!o.customerId.equals(u.id) || current && o.status >= 40) continue;
            Car c = s.cars.get(o.carId);
            Group g = groupOf(o);
            list.add(m("id", o.id, "ordertype", g == null ? "0" : "11", "reserveOrder", "0", "orderstatus", String.valueOf(o.status),
                    "ordercost", money(bill(o).total), "modelname", s.type(c.typeId).name, "plateNumber", c.plate,
                    "imgurl", s.type(c.typeId).image, "isDriver", g == null ? 0 : 1, "isFirstUnLock", o.unlocked ? 1 : 0,
                    "groupNum", g == null ? 0 : riders(g)));
        }
        return ok(m("list", page(list, r)));
    }

    /** Passengers the driver confirmed (seated, riding or done). */
    private int riders(Group g) {
        int n = 0;
        for (Passenger x : s.passengers) if (x.groupId.equals(g.id) && (x.status == 1 || x.status == 2 || x.status == 4)) n++;
        return n;
    }

    private boolean anyoneRode(Group g) {
        for (Passenger x : s.passengers) if (x.groupId.equals(g.id) && (x.status == 2 || x.status == 4)) return true;
        return false;
    }

    static final class Bill {
        long minutes;
        double km, time, mileage, insurance, fee, saving, total;
    }

    /** The bill from the order's times and route and the car's prices; a running order is billed up to now. */
    Bill bill(Order o) {
        Car c = s.cars.get(o.carId);
        Bill b = new Bill();
        if (o.status == 40) return b;   // cancelled before pick-up: no car taken, nothing to pay
        if (o.chargeStart > 0) {
            long end = o.returnDate > 0 ? o.returnDate : now();
            b.minutes = Math.max(1, (end - o.chargeStart + 59999) / 60000);
            b.km = Math.round(distance(o.startLat, o.startLng, o.returnDate > 0 ? o.endLat : c.lat, o.returnDate > 0 ? o.endLng : c.lng) / 100) / 10.0;
        }
        b.time = round2(b.minutes * c.minutePrice);
        b.mileage = round2(b.km * c.kmsPrice);
        for (Insurance i : o.compulsory) b.insurance += i.insuranceMoney;
        for (Insurance i : o.services) b.insurance += i.insuranceMoney;
        b.fee = o.fee;
        Group g = groupOf(o);
        if (g != null && anyoneRode(g)) b.saving = Math.min(g.costSaving, b.time + b.mileage);
        b.total = round2(b.time + b.mileage + b.insurance + b.fee - b.saving);
        return b;
    }

    private List<Object> priceLogs(Order o) {
        Bill b = bill(o);
        List<Object> logs = new ArrayList<>();
        logs.add(m("type", "0", "typeText", "时长费(" + b.minutes + "分钟)", "money", money(b.time)));
        logs.add(m("type", "1", "typeText", "里程费(" + b.km + "公里)", "money", money(b.mileage)));
        for (Insurance i : o.compulsory) logs.add(m("type", "3", "typeText", i.insuranceName, "money", money(i.insuranceMoney)));
        for (Insurance i : o.services) logs.add(m("type", "3", "typeText", i.insuranceName, "money", money(i.insuranceMoney)));
        if (b.fee > 0) logs.add(m("type", "4", "typeText", "提前取车服务费", "money", money(b.fee)));
        if (b.saving > 0) logs.add(m("type", "5", "typeText", "拼车优惠", "money", money(-b.saving)));
        logs.add(m("type", "2", "typeText", "合计", "money", money(b.total)));
        return logs;
    }

    private static List<Object> insuranceLog(List<Insurance> list, long date) {
        List<Object> out = new ArrayList<>();
        for (Insurance i : list)
            out.add(m("insurancename", i.insuranceName, "insurancemoney", money(i.insuranceMoney), "createdate", str(date), "modifydate", str(date)));
        return out;
    }

    private Map<String, Object> detail(Order o) {
        Car c = s.cars.get(o.carId);
        CarType t = s.type(c.typeId);
        User u = s.users.get(o.customerId);
        Park p = s.park(c.parkId);
        Bill b = bill(o);
        Group g = groupOf(o);
        long hold = o.createDate + s.cfg.reserveMinutes * 60000L;
        String timing = o.status == 0 ? "请在" + new SimpleDateFormat("HH:mm").format(new Date(hold)) + "前取车"
                : String.valueOf(b.minutes);
        return m("id", o.id, "orderno", o.orderno, "orderstatus", String.valueOf(o.status), "ordertype", g == null ? "0" : "11",
                "createdate", str(o.createDate), "chargingstartdate", str(o.chargeStart), "returnvehicledate", str(o.returnDate),
                "paymentdate", str(o.payDate), "countdown", str(o.status == 0 ? Math.max(0, hold - now()) : 0),
                "strordertime", timing, "ordertime", String.valueOf(b.minutes), "mileage", String.valueOf(b.km),
                "carlat", str(c.lat), "carlon", str(c.lng), "carlatGps", c.lat, "carlonGps", c.lng,
                "controlpassword", o.status == 10 ? o.password : null, "platenumber", c.plate, "CarColor", c.color,
                "modelname", t.name, "sn", c.sn, "vehicleid", c.id, "imgurl", t.image, "vehicleEnergy", c.energy,
                "minutemoney", money(c.minutePrice), "mileagemoney", money(c.kmsPrice), "minutediscount", c.minuteDiscount,
                "mileagediscount", c.mileageDiscount, "priceUnit", "分钟", "name", u.name, "mobile", u.phone,
                "rentparkid", c.parkId, "rentbranchname", p == null ? null : p.name, "rentParkPosition", p == null ? null : p.address,
                "orderprice", money(b.total), "actualPaymentCost", o.status == 50 ? money(o.paid) : null, "couponId", o.couponId,
                "sysDistance", String.valueOf(s.cfg.sysDistance), "isFirstUnLock", o.unlocked ? "1" : "0",
                "isGroup", g == null ? 0 : 1, "groupNum", g == null ? 0 : riders(g), "guide", t.guide,
                "isredpack", c.isredpack, "isRecommand", c.isRecommand, "isevent", c.isOpenEvent,
                "orderinsurance_0", insuranceLog(o.compulsory, o.createDate), "orderinsurance_1", insuranceLog(o.services, o.createDate));
    }

    private Order own(Req r) {
        User u = s.user(r.s("customerId"));
        Order o = s.order(r.need("orderId"));
        if (!o.customerId.equals(u.id)) throw fail("订单不存在");
        return o;
    }

    /** Car commands: 1 open, 2 lock, 3 return, 4 find (horn), 5 pick up in advance (from afar, for a fee). */
    private Map<String, Object> control(Req r) {
        Order o = own(r);
        Car c = s.cars.get(o.carId);
        String type = r.need("type");
        switch (type) {
            case "1":
            case "5":
                if (o.status == 0) {
                    o.status = 10;
                    o.unlocked = true;
                    o.chargeStart = Math.min(now(), o.createDate + s.cfg.reserveMinutes * 60000L);
                    o.startLat = c.lat;
                    o.startLng = c.lng;
                    if ("5".equals(type) && s.cfg.advanceOpenFee > 0) {
                        o.fee += s.cfg.advanceOpenFee;
                        return env("10009", "车门已打开，已收取提前取车服务费" + money(s.cfg.advanceOpenFee) + "元", null);
                    }
                } else if (o.status != 10) {
                    throw fail("订单当前状态不能开门");
                }
                o.locked = false;
                return env("10000", "车门已打开", null);
            case "2":
                if (o.status != 10) throw fail("订单当前状态不能锁门");
                o.locked = true;
                return env("10000", "车门已锁好", null);
            case "4":
                if (o.status != 0 && o.status != 10) throw fail("订单当前状态不能寻车");
                return env("10000", "鸣笛成功", null);
            case "3":
                if (o.status != 10) throw fail("订单当前状态不能还车");
                double lat = r.s("lat") == null ? c.lat : r.num("lat"), lng = r.s("lon") == null ? c.lng : r.num("lon");
                Park p = parkAt(cityOf(c), lat, lng);
                if (p == null) throw fail("请将车辆停放到还车区域内再还车");
                o.returnDate = now();
                o.endLat = lat;
                o.endLng = lng;
                o.status = 20;
                c.lat = lat;
                c.lng = lng;
                c.parkId = p.id;
                c.status = 0;
                Group g = groupOf(o);
                if (g != null) {
                    if (g.status == 0) g.status = 2;
                    for (Passenger x : s.passengers) if (x.groupId.equals(g.id) && x.status < 3) x.status = x.status == 2 ? 4 : 3;
                }
                return env("10000", "还车成功，请支付订单", null);
            default:
                throw fail("未知的操作类型");
        }
    }

    private Map<String, Object> cancel(Req r) {
        User u = s.user(r.s("customerId"));
        Order o = null;
        if (r.s("orderId") != null) o = own(r);
        else for (Order x : s.orders.values()) if (x.customerId.equals(u.id) && x.status == 0) o = x;
        if (o == null || o.status != 0) throw fail("只有未取车的订单可以取消");
        o.status = 40;
        o.cancelReason = r.s("cancelReason");
        for (int i = 1; i <= 3; i++) if (s.upload(r.s("cancelPhoto" + i)) != null) o.photos.add(r.s("cancelPhoto" + i));
        s.cars.get(o.carId).status = 0;
        return env("10000", "订单已取消", null);
    }

    private Map<String, Object> photos(Req r) {
        Order o = s.order(r.need("orderId"));
        if (o.status != 0 && o.status != 10) throw fail("订单当前状态不能上传照片");
        int n = 0;
        for (int i = 1; i <= 4; i++) {
            String path = r.s("orderPhoto" + i);
            if (path == null) continue;
            if (s.upload(path) == null) throw fail("照片未上传成功，请重新拍摄");
            o.photos.add(path);
            n++;
        }
        if (n == 0) throw fail("请先拍摄车辆照片");
        return env("10000", "照片已上报", null);
    }

    // ---- reminder tasks ----

    private Task activeTask(String customerId) {
        for (Task t : s.tasks) if (t.customerId.equals(customerId) && !t.cancelled && t.invalidDate > now()) return t;
        return null;
    }

    private Map<String, Object> addTask(Req r) {
        User u = s.user(r.s("customerId"));
        if (activeTask(u.id) != null) throw fail("您已开启智能提醒");
        if (r.s("lat") == null || r.s("lon") == null) throw fail("无法获取您的位置");
        Task t = new Task();
        t.id = s.newId();
        t.customerId = u.id;
        t.timer = r.num("timer", 0);
        t.distance = r.num("distance", 0);
        if (t.timer <= 0 || t.distance <= 0) throw fail("请选择提醒时间和范围");
        t.lat = r.num("lat");
        t.lng = r.num("lon");
        t.invalidDate = now() + t.timer * 60000L;
        s.tasks.add(t);
        return ok(m("id", Integer.parseInt(t.id)));
    }

    /** The user's running reminder; status 1 once a free car stands within its distance. */
    private Map<String, Object> getTask(Req r) {
        Task t = activeTask(s.user(r.s("customerId")).id);
        if (t == null) return ok(null);
        int status = 0;
        for (Car c : s.cars.values()) if (c.status == 0 && distance(t.lat, t.lng, c.lat, c.lng) <= t.distance) status = 1;
        return ok(m("id", Integer.parseInt(t.id), "status", status, "invalidDate", t.invalidDate, "timer", t.timer, "distance", t.distance));
    }

    // ---- carpool ----

    private double carpoolSaving(Car c, double minutes, double km) {
        if (minutes < 0 || km < 0) throw fail("路线参数错误");
        return round2((minutes * c.minutePrice + km * c.kmsPrice) * s.cfg.carpoolShare);
    }

    private static String[] point(Req r, String key) {
        String[] p = r.need(key).split(",", 3);
        try {
            Double.parseDouble(p[0]);
            Double.parseDouble(p[1]);
        } catch (RuntimeException e) {
            throw fail("位置格式错误");
        }
        return new String[]{p[0], p[1], p.length > 2 ? p[2] : ""};
    }

    /** A driver offers seats on the car of a running order. */
    private Map<String, Object> offer(Req r) {
        Order o = own(r);
        Car c = s.cars.get(o.carId);
        if (o.status != 10) throw fail("请在用车中发起拼车");
        if (!c.id.equals(r.need("vehicleId"))) throw fail("车辆与订单不符");
        if (openGroup(c) != null) throw fail("该订单已发起拼车");
        Group g = new Group();
        g.id = s.newId();
        g.customerId = o.customerId;
        g.orderId = o.id;
        g.vehicleId = c.id;
        g.cityId = cityOf(c);
        g.start = point(r, "startPoint");
        g.end = point(r, "endPoint");
        g.seats = Math.max(1, r.num("groupNum", 1));
        g.timer = r.num("timer", 30);
        g.orderTime = r.num("orderTime");
        g.orderDistance = r.num("orderDistance");
        g.costSaving = carpoolSaving(c, g.orderTime, g.orderDistance);
        g.createDate = now();
        s.groups.add(g);
        c.status = 20;
        return env("10000", "拼车已发起", null);
    }

    private Passenger activeSeat(String customerId) {
        for (Passenger x : s.passengers) if (x.customerId.equals(customerId) && x.status < 3) return x;
        return null;
    }

    private Group group(String id) {
        for (Group g : s.groups) if (g.id.equals(id)) return g;
        return null;
    }

    private Map<String, Object> apply(Req r) {
        User u = s.user(r.s("customerId"));
        Group g = group(r.need("driverOrderGroupId"));
        if (g == null || g.status != 0 || g.createDate + g.timer * 60000L < now()) throw fail("该拼车已结束");
        if (!g.vehicleId.equals(r.need("vehicleId"))) throw fail("车辆与拼车不符");
        if (g.customerId.equals(u.id)) throw fail("不能加入自己发起的拼车");
        if (activeSeat(u.id) != null) throw fail("您已有进行中的拼车");
        if (riders(g) >= g.seats) throw fail("座位已满");
        Passenger x = new Passenger();
        x.id = s.newId();
        x.customerId = u.id;
        x.groupId = g.id;
        x.mid = point(r, "midPoint");
        x.orderTime = r.num("orderTime");
        x.orderDistance = r.num("orderDistance");
        x.costSaving = carpoolSaving(s.cars.get(g.vehicleId), x.orderTime, x.orderDistance);
        x.createDate = now();
        s.passengers.add(x);
        s.message(g.customerId, "有乘客申请加入您的拼车，请确认。");
        return env("10000", "拼车申请已提交，等待司机确认", null);
    }

    /** A passenger's seat by its id, for the passenger or the driver of its carpool. */
    private Passenger seat(String id, User u) {
        for (Passenger x : s.passengers) {
            if (!x.id.equals(id)) continue;
            if (x.customerId.equals(u.id) || group(x.groupId).customerId.equals(u.id)) return x;
        }
        return null;
    }

    /** Cancels a seat (by the passenger or the driver), or a driver's whole offer, by its id. */
    private Map<String, Object> cancelCarpool(Req r) {
        User u = s.user(r.s("customerId"));
        String id = r.need("id");
        Passenger seat = seat(id, u);
        if (seat != null) {
            if (seat.status >= 2) throw fail(seat.status == 2 ? "乘客已上车，不能取消" : "拼车已结束");
            seat.status = 3;
            s.message(seat.customerId.equals(u.id) ? group(seat.groupId).customerId : seat.customerId, "拼车已被取消。");
            return env("10000", "取消成功", null);
        }
        for (Group g : s.groups)
            if (g.id.equals(id) && g.customerId.equals(u.id)) {
                if (g.status != 0) throw fail("拼车已结束");
                for (Passenger x : s.passengers) if (x.groupId.equals(g.id) && x.status == 2) throw fail("乘客已上车，不能取消");
                g.status = 1;
                for (Passenger x : s.passengers)
                    if (x.groupId.equals(g.id) && x.status < 2) {
                        x.status = 3;
                        s.message(x.customerId, "司机取消了拼车。");
                    }
                s.cars.get(g.vehicleId).status = 1;
                return env("10000", "取消成功", null);
            }
        throw fail("拼车不存在");
    }

    /** The driver takes a waiting passenger, while seats are left. */
    private Map<String, Object> confirmRider(Req r) {
        User u = s.user(r.s("customerId"));
        Passenger x = seat(r.need("id"), u);
        Group g = x == null ? null : group(x.groupId);
        if (g == null || !g.customerId.equals(u.id)) throw fail("拼车申请不存在");
        if (x.status != 0 || g.status != 0) throw fail(x.status == 3 ? "乘客已取消拼车" : "已确认过该乘客");
        if (riders(g) >= g.seats) throw fail("座位已满");
        x.status = 1;
        s.message(x.customerId, "司机已确认您的拼车，请按时到达车辆位置。");
        return env("10000", "已确认拼车", null);
    }

    private Map<String, Object> getOn(Req r) {
        User u = s.user(r.s("customerId"));
        Passenger x = activeSeat(u.id);
        Group g = x == null ? null : group(x.groupId);
        if (g == null || !g.orderId.equals(r.need("orderId"))) throw fail("没有可确认的拼车");
        if (x.status != 1) throw fail(x.status == 0 ? "司机尚未确认拼车" : "您已确认上车");
        x.status = 2;
        return env("10000", "已确认上车", null);
    }

    /** The user's latest carpool seat (statuses as in Data.Passenger); -1 when there is none. */
    private Map<String, Object> carpoolStatus(Req r) {
        User u = s.user(r.s("customerId"));
        Passenger last = null;
        for (Passenger x : s.passengers) if (x.customerId.equals(u.id)) last = x;
        if (last == null) return ok(m("id", 0, "status", -1));
        Group g = group(last.groupId);
        return ok(m("id", Integer.parseInt(last.id), "status", last.status, "orderId", g.orderId, "vehicleId", g.vehicleId));
    }

    /** The passengers of the driver's carpool on an order, cancelled ones left out. */
    private Map<String, Object> passengerList(Req r) {
        Order o = own(r);
        Group g = groupOf(o);
        List<Object> list = new ArrayList<>();
        if (g == null) return ok(list);
        Car c = s.cars.get(g.vehicleId);
        for (Passenger x : s.passengers) {
            if (!x.groupId.equals(g.id) || x.status == 3) continue;
            User p = s.users.get(x.customerId);
            list.add(m("id", Integer.parseInt(x.id), "passengerId", Integer.parseInt(p.id), "name", p.name, "mobile", p.phone,
                    "imgPath", p.imgpath, "integrate", p.integrate, "gender", 0, "status", x.status,
                    "startPointName", g.start[2], "startPointLat", g.start[1], "startPointLon", g.start[0],
                    "midPointName", x.mid[2], "midPointLat", x.mid[1], "midPointLon", x.mid[0],
                    "endPointName", g.end[2], "endPointLat", g.end[1], "endPointLon", g.end[0],
                    "orderTime", str(x.orderTime), "orderDistance", str(x.orderDistance), "costSaving", x.costSaving,
                    "driverOrderId", Integer.parseInt(g.orderId), "driverId", Integer.parseInt(g.customerId),
                    "vehicleId", Integer.parseInt(c.id), "cityId", Integer.parseInt(g.cityId), "type", 0,
                    "createDate", x.createDate, "invalidDate", g.createDate + g.timer * 60000L, "timer", g.timer, "groupNum", g.seats));
        }
        return ok(list);
    }
}
