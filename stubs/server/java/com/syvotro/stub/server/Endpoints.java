/*
 * Part of the stand-in for the company's backend (see StubServer): the table of endpoints, path
 * to handler, and the joins that complete the seed rows when the server starts. Each handler
 * computes its answer from the caller's company data and the request's parameters.
 */
package com.syvotro.stub.server;

import static com.syvotro.stub.server.Rows.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.syvotro.stub.server.StubServer.Fail;
import com.syvotro.stub.server.StubServer.Handler;
import com.syvotro.stub.server.StubServer.Raw;
import com.syvotro.stub.server.StubServer.Req;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

final class Endpoints {
    private Endpoints() {
    }

    private static final String B = "/base/api/v1/", R = "/report/api/v1/", W = "/warehouse/api/v1/",
            P = "/pay/api/v1/", A = "/auth/api/v1/";
    private static final long DAY = StubServer.DAY;
    /** Pay type codes and the field prefixes of the payment figures. */
    private static final String[][] PAY = {{"1", "alipay"}, {"2", "weChat"}, {"3", "wallte"}, {"11", "best"}, {"4", "cash"}};
    /**
     * Stock documents: table, id, code, a line's quantity, price, total and unit fields, and the
     * paths that return one document.
     */
    private static final String[][] DOCS = {
            {"stockIn", "stockInId", "stockInCode", "purchaseStockInNum", "purchaseStockInPrice", "purchaseStockInTotalPrice", "purchaseUnitName", "get"},
            {"stockOut", "stockOutId", "stockOutCode", "stockOutNum", "stockOutPrice", "stockOutTotalPrice", "stockUnitName", "view"},
            {"purchaseReturn", "purchaseReturnId", "purchaseReturnCode", "purchasePurchaseReturnNum", "purchaseStockInPrice", "purchasePurchaseReturnTotalPrice", "purchaseUnitName", "view,edit"},
            {"stockReturn", "stockReturnId", "stockReturnCode", "stockReturnNum", "stockReturnPrice", "stockReturnTotalPrice", "stockUnitName", "view,edit"}};

    /** Fills the names, times, lines and totals that the seed rows leave to be derived. */
    static void prepare(JsonObject c) {
        join(c, "orders", "shopId", "shops", "shopName");
        join(c, "orders", "dinnerTypeId", "dinnerTypes", "dinnerTypeName", "dinnerTimeStart", "dinnerTimeEnd");
        join(c, "orders", "buyerId=userId", "diners", "buyerName=userName", "eaterName=userName", "eaterMobile=mobile");
        join(c, "mealReports", "dinnerTypeId", "dinnerTypes", "dinnerTypeName");
        join(c, "mealReports", "offerUserId=userId", "diners", "offerUserName=userName", "supplierUserId=userId", "supplierUserName=userName");
        join(c, "hostMeals", "shopId", "shops", "shopName");
        join(c, "hostMeals", "dinnerId=dinnerTypeId", "dinnerTypes", "dinnerName=dinnerTypeName", "dinnerTimeStart", "dinnerTimeEnd");
        join(c, "hostMeals", "createUserId=userId", "users", "createUserName=userName");
        for (JsonObject o : rows(c, "orders")) {
            foods(c, o, "orderDetailList");
            o.add("orderCreateTime", o.has("payTime") ? o.get("payTime") : o.get("dinnerDate"));
            o.addProperty("supplierId", str(c, "meSupplierId"));
        }
        for (JsonObject o : rows(c, "hostMeals")) {
            foods(c, o, "entertainOrderDetailResList");
        }
        JsonArray types = new JsonArray();
        flatten(rows(c, "materialTypes"), 0, "", types);
        c.add("materialTypeRows", types);
        join(c, "materials", "materialTypeId", "materialTypeRows", "materialTypeName", "materialTypeFullName", "materialTypeFullCode");
        join(c, "stock", "materialId", "materials", "materialName", "materialCode", "materialSpec", "materialSpell",
                "stockUnitName", "materialTypeId", "materialTypeName", "materialTypeFullName", "materialTypeFullCode");
        join(c, "stock", "warehouseId", "warehouses", "warehouseName");
        for (JsonObject s : rows(c, "stock")) {
            s.addProperty("stockTotalPrice", s.get("stockTotalNum").getAsDouble() * s.get("stockPrice").getAsDouble());
        }
        for (String[] d : DOCS) {
            join(c, d[0], "warehouseId", "warehouses", "warehouseName");
            join(c, d[0], "providerId", "providers", "providerName");
            join(c, d[0], "shopId", "shops", "shopName");
            join(c, d[0], "supplierSubId", "subSuppliers", "supplierSubName");
            for (JsonObject doc : rows(c, d[0])) {
                JsonArray lines = new JsonArray();
                double total = 0;
                for (JsonElement e : doc.getAsJsonArray("materials")) {
                    JsonArray m = e.getAsJsonArray();
                    JsonObject line = first(rows(c, "materials"), "materialId", m.get(0).getAsString()).deepCopy();
                    double n = m.get(1).getAsDouble(), price = m.get(2).getAsDouble();
                    line.add(d[1], doc.get(d[1]));
                    line.addProperty(d[3], n);
                    line.addProperty(d[4], price);
                    line.addProperty(d[5], n * price);
                    line.addProperty("batchCode", str(doc, d[2]));
                    line.add("warehouseId", doc.get("warehouseId"));
                    line.add("warehouseName", doc.get("warehouseName"));
                    total += n * price;
                    lines.add(line);
                }
                doc.add("materials", lines);
                doc.addProperty("totalPrice", total);
                doc.add("passDate", doc.get("createTime"));
            }
        }
        JsonArray flow = new JsonArray();
        for (JsonElement e : c.has("flow") ? c.getAsJsonArray("flow") : new JsonArray()) {
            JsonArray f = e.getAsJsonArray();
            flow.add(obj("mrjStoreId", f.get(0), "time", f.get(1), "in", f.get(2), "out", f.get(3)));
        }
        c.add("flow", flow);
        fullNames(rows(c, "addresses"), "");
    }

    /** Turns an order's [foodId, count] pairs into detail lines and its totals. */
    private static void foods(JsonObject c, JsonObject o, String field) {
        JsonArray lines = new JsonArray();
        long total = 0;
        List<String> desc = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("foods")) {
            JsonObject line = first(rows(c, "foods"), "foodId", e.getAsJsonArray().get(0).getAsString()).deepCopy();
            long n = e.getAsJsonArray().get(1).getAsLong(), amount = n * num(line, "foodPrice");
            String id = str(o, o.has("orderId") ? "orderId" : "entertainOrderId");
            line.addProperty("detailId", id + "-" + (lines.size() + 1));
            for (String f : new String[]{"orderId", "entertainOrderId", "shopId", "dinnerDate", "dinnerTypeId", "dinnerTypeName", "orderStatus"}) {
                if (o.has(f)) {
                    line.add(f, o.get(f));
                }
            }
            line.addProperty("foodNum", n);
            line.add("goodsName", line.get("foodName"));
            line.addProperty("goodsNum", n);
            line.addProperty("goodsSellAmount", amount);
            total += amount;
            desc.add(str(line, "foodName") + "x" + n);
            lines.add(line);
        }
        o.remove("foods");
        o.add(field, lines);
        o.addProperty("orderDetailDesc", String.join(",", desc));
        o.addProperty("totalAmount", total);
        o.addProperty("totalPayAmount", total);
        o.addProperty("buyerPayAmount", total);
    }

    private static void flatten(List<JsonObject> nodes, int parent, String path, JsonArray out) {
        for (JsonObject n : nodes) {
            String full = path.isEmpty() ? str(n, "materialTypeName") : path + "/" + str(n, "materialTypeName");
            n.addProperty("parentId", parent);
            n.addProperty("materialLevel", full.split("/").length);
            n.addProperty("materialTypeFullName", full);
            n.addProperty("materialTypeStatus", 1);
            out.add(n);
            flatten(rows(n, "children"), (int) num(n, "materialTypeId"), full, out);
        }
    }

    private static void fullNames(List<JsonObject> nodes, String path) {
        for (JsonObject n : nodes) {
            String full = path.isEmpty() ? str(n, "addressName") : path + "-" + str(n, "addressName");
            n.addProperty("addressFullName", full);
            fullNames(rows(n, "addressDtoList"), full);
        }
    }

    /** Trade figures of a period: what was paid, what was refunded and what was kept. */
    private static JsonObject trade(List<JsonObject> orders, long from, long to) {
        List<JsonObject> paid = within(orders, "payTime", "" + from, "" + (to - 1));
        List<JsonObject> refunded = within(orders, "refundTime", "" + from, "" + (to - 1));
        long paidAmount = 0, refundAmount = 0;
        for (JsonObject o : paid) {
            paidAmount += num(o, "totalPayAmount");
        }
        for (JsonObject o : refunded) {
            refundAmount += num(o, "refundAmount");
        }
        return obj("date", from, "tradNum", paid.size(), "tradAmount", paidAmount, "refundNum", refunded.size(),
                "refundAmount", refundAmount, "receiveNum", paid.size(), "receiveAmount", paidAmount - refundAmount);
    }

    /** Amounts kept from paid orders, by pay type and by meal, for one shop or (shop null) all. */
    private static JsonObject collect(List<JsonObject> paid, JsonObject shop, List<JsonObject> dinnerTypes) {
        JsonObject a = shop == null ? new JsonObject()
                : obj("shopName", shop.get("shopName"), "shopId", shop.get("shopId"), "retailEnable", shop.get("retailEnable"));
        for (String[] p : PAY) {
            a.addProperty(p[1] + "Amount", 0);
            a.addProperty(p[1] + "Num", 0);
        }
        long total = 0;
        for (JsonObject o : paid) {
            long kept = num(o, "totalPayAmount") - num(o, "refundAmount");
            total += kept;
            for (String[] p : PAY) {
                if (p[0].equals(str(o, "payType"))) {
                    add(a, p[1] + "Amount", kept);
                    add(a, p[1] + "Num", 1);
                }
            }
        }
        a.addProperty("collectedAmount", total);
        a.addProperty("collectedNum", paid.size());
        List<JsonObject> meals = new ArrayList<>();
        for (JsonObject d : dinnerTypes) {
            JsonObject m = collect(eq(paid, "dinnerTypeId", str(d, "dinnerTypeId")), null, List.of());
            if (num(m, "collectedNum") > 0) {
                meals.add(obj("dinnerName", d.get("dinnerTypeName"), "dinnerId", d.get("dinnerTypeId"),
                        "collectedAmount", m.get("collectedAmount"), "collectedNum", m.get("collectedNum")));
            }
        }
        a.add("dinnerDataRankRes", array(newestFirst(meals, "collectedAmount")));
        return a;
    }

    /** Per shop of the list, the amounts kept from orders paid in the period, largest first. */
    private static JsonArray shopRanks(Req r, List<JsonObject> shops, long from, long to) {
        List<JsonObject> paid = within(r.rows("orders"), "payTime", "" + from, "" + to);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : shops) {
            out.add(collect(eq(paid, "shopId", str(s, "shopId")), s, eq(r.rows("dinnerTypes"), "shopId", str(s, "shopId"))));
        }
        return array(newestFirst(out, "collectedAmount"));
    }

    private static JsonObject account(JsonObject c, JsonObject u, JsonObject seed) {
        JsonArray roles = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("roles")) {
            roles.add(obj("roleId", id, "roleName", seed.getAsJsonObject("roles").get(id.getAsString()),
                    "supplierId", num(c, "meSupplierId"), "supplierCode", num(c, "meSupplierCode"), "userId", num(u, "userId"), "type", "1"));
        }
        return obj("userId", u.get("userId"), "supplierId", c.get("meSupplierId"), "supplierCode", c.get("meSupplierCode"),
                "supplierName", c.get("meName"), "userName", u.get("userName"), "orgId", u.get("orgId"), "roleList", roles);
    }

    private static JsonObject company(StubServer s, String code) {
        JsonObject c = first(rows(s.seed, "companies"), "meSupplierCode", code);
        if (c == null) {
            throw new Fail(400, "未找到该企业信息");
        }
        return c;
    }

    /** The users a request without a token may mean: those of the company it was sent to, or all. */
    private static List<JsonObject> users(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(s.seed, "companies")) {
            if (r.company == null || r.company == c) {
                for (JsonObject u : rows(c, "users")) {
                    out.add(obj("company", c, "user", u));
                }
            }
        }
        return out;
    }

    /** A solid square PNG of the colour the seed gives this image name. */
    private static Raw image(StubServer s, String name) throws Exception {
        JsonElement color = s.seed.getAsJsonObject("images").get(name);
        if (color == null) {
            throw new Fail(404, "图片不存在");
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            img.setRGB(i % 48, i / 48, Color.decode(color.getAsString()).getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(out.toByteArray(), "image/png");
    }

    private static Raw file(String name) throws Exception {
        try (InputStream in = Endpoints.class.getResourceAsStream("/files/" + name)) {
            if (in == null || name.contains("..")) {
                throw new Fail(404, "文件不存在");
            }
            return new Raw(in.readAllBytes(), "application/vnd.android.package-archive");
        }
    }

    static void register(StubServer s) {
        Map<String, Handler> open = s.open, authed = s.authed;

        // ---- start, company and account ----
        open.put(B + "ImsOpenMerchant/getBySupplier", r -> {
            JsonObject c = company(s, r.need("supplierCode"));
            JsonObject out = new JsonObject();
            for (String f : new String[]{"groupCode", "meSupplierId", "meName", "meSupplierCode", "supplierGroupId", "implemetnAddress", "ifOnRemote"}) {
                out.add(f, c.get(f));
            }
            return out;
        });
        open.put(B + "supplier/getByCode", r -> {
            JsonObject c = company(s, r.need("supplierCode"));
            return obj("groupCode", c.get("groupCode"), "supplierGroupId", c.get("supplierGroupId"), "supplierId", c.get("meSupplierId"),
                    "supplierName", c.get("meName"), "reverseEnable", c.get("reverseEnable"));
        });
        open.put(A + "login", r -> {
            for (JsonObject cu : users(s, r)) {
                JsonObject u = cu.getAsJsonObject("user");
                if (str(u, "userCode").equals(r.need("userCode")) && str(u, "password").equals(r.p.get("password"))) {
                    if (is(u, "deleted")) {
                        throw new Fail(400, "USER_DEL_EXCEPTION");
                    }
                    return s.login(cu.getAsJsonObject("company"), u);
                }
            }
            throw new Fail(400, "账号或密码错误");
        });
        open.put(A + "refreshToken", r -> {
            Object[] old = s.sessions.remove(r.need("token"));
            if (old == null) {
                throw new Fail(400, "token无效");
            }
            return obj("jwtToken", s.login((JsonObject) old[0], (JsonObject) old[1]).get("jwtToken"));
        });
        authed.put(A + "loginOut", r -> {
            s.sessions.remove(r.token);
            s.sessions.remove(String.valueOf(r.get("token")));
            return true;
        });
        authed.put(B + "auth/getUser", r -> account(r.company, r.user, s.seed));
        open.put(B + "verification", r -> {
            for (JsonObject cu : users(s, r)) {
                if (r.need("phoneNumber").equals(str(cu.getAsJsonObject("user"), "mobile"))) {
                    s.smsCodes.put(r.get("phoneNumber"), String.format("%06d", new Random().nextInt(1000000)));
                    return "验证码已发送";
                }
            }
            throw new Fail(400, "该手机号未注册");
        });
        open.put(B + "mkb/user/forgetLoginPassword", r -> {
            String mobile = r.need("mobile");
            if (!r.need("mobileCode").equals(s.smsCodes.get(mobile))) {
                throw new Fail(400, "验证码错误");
            }
            for (JsonObject cu : users(s, r)) {
                if (mobile.equals(str(cu.getAsJsonObject("user"), "mobile"))) {
                    cu.getAsJsonObject("user").addProperty("password", r.need("newPassword"));
                }
            }
            s.smsCodes.remove(mobile);
            return true;
        });
        authed.put(B + "getSupplierUserMine", r -> {
            r.p.put("userId", r.need("supplierUserId"));
            JsonObject u = r.one("users", "userId", "用户");
            JsonObject org = node(r.rows("orgs"), "orgId", "orgList", str(u, "orgId"));
            JsonObject out = account(r.company, u, s.seed);
            out.add("supplierUserId", u.get("userId"));
            out.add("userCode", u.get("userCode"));
            out.add("mobile", u.get("mobile"));
            out.add("orgName", org == null ? null : org.get("orgName"));
            out.addProperty("faceStatusStr", "未采集");
            return out;
        });
        authed.put(B + "mkb/user/relation/unBindSupplierUser", r -> {
            r.p.put("userId", r.need("supplierUserId"));
            r.one("users", "userId", "用户").addProperty("deleted", true);
            return true;
        });
        open.put("/getAppVersion", r -> {
            JsonObject app = first(rows(s.seed, "apps"), "appPackage", r.need("appPackage"));
            if (app == null) {
                throw new Fail(400, "未找到该应用");
            }
            JsonObject data = app.deepCopy();
            data.addProperty("appUrl", "http://updates.example/files/" + data.remove("file").getAsString());
            return obj("success", true, "message", "", "data", data);
        });
        open.put("/files/", r -> file(r.path.substring("/files/".length())));
        open.put("/images/", r -> image(s, r.path.substring("/images/".length())));
        authed.put(B + "getSignUrl", r -> {
            String key = r.need("key");
            image(s, key);
            long expires = System.currentTimeMillis() / 1000 + 3600;
            String url = "http://oss.company.example/images/" + key + "?Expires=" + expires
                    + "&Signature=" + Integer.toHexString((key + expires + r.token).hashCode());
            return new Raw(url.getBytes(), "text/plain;charset=UTF-8");
        });

        // ---- home and operate ----
        authed.put(B + "module/appConf", r -> {
            JsonObject conf = company(s, r.need("supplierCode")).getAsJsonObject("appConf").deepCopy();
            conf.addProperty("appType", r.get("appType"));
            return conf;
        });
        authed.put(B + "supplier/config/get", r -> r.company.get("config"));
        authed.put(R + "reportMerchant/getHomeData", r -> trade(r.rows("orders"), day(0), day(1)));
        authed.put(R + "reportMerchant/businessAnalysis", r -> {
            JsonArray trend = new JsonArray();
            for (int d = -6; d <= 0; d++) {
                trend.add(trade(r.rows("orders"), day(d), day(d + 1)));
            }
            return obj("reportTradeDataList", trend,
                    "reportDataAnalysisRes", collect(within(r.rows("orders"), "payTime", "" + day(0), "" + day(1)), null, r.rows("dinnerTypes")),
                    "reportDataRankRes", shopRanks(r, r.rows("shops"), day(0), day(1) - 1));
        });
        authed.put(R + "reportMerchant/reportBusiness", r -> {
            List<String> ids = new ArrayList<>();
            for (int i = 0; r.get("shopIdList[" + i + "]") != null; i++) {
                ids.add(r.get("shopIdList[" + i + "]"));
            }
            List<JsonObject> shops = ids.isEmpty() ? r.rows("shops") : eq(r.rows("shops"), "shopId", ids.toArray(new String[0]));
            List<String> shopIds = new ArrayList<>(), retailIds = new ArrayList<>();
            for (JsonObject shop : shops) {
                (is(shop, "retailEnable") ? retailIds : shopIds).add(str(shop, "shopId"));
            }
            List<JsonObject> canteen = eq(r.rows("orders"), "shopId", shopIds.toArray(new String[0]));
            List<JsonObject> retail = eq(r.rows("orders"), "shopId", retailIds.toArray(new String[0]));
            List<JsonObject> both = new ArrayList<>(canteen);
            both.addAll(retail);
            boolean weeks = "2".equals(r.get("type"));
            JsonArray out = new JsonArray();
            // Days: the last seven, today last. Weeks (Monday to Sunday): the last four, this week last.
            for (int i = weeks ? -3 : -6; i <= 0; i++) {
                long from = weeks ? week(i) : day(i), to = weeks ? week(i + 1) : day(i + 1);
                out.add(obj("startDate", from, "endDate", to - 1, "shopData", trade(canteen, from, to),
                        "retailData", trade(retail, from, to), "shopAndRetailData", trade(both, from, to)));
            }
            return out;
        });
        Handler analysis = r -> {
            Set<String> orgs = subtree(r.rows("orgs"), "orgId", "orgList", r.need("orgId"), false);
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : r.rows("shops")) {
                if (orgs.contains(str(shop, "orgId"))) {
                    shops.add(shop);
                }
            }
            return shopRanks(r, shops, time(r.need("startDate"), false), time(r.need("endDate"), true));
        };
        authed.put(R + "reportMerchant/dataAnalysis", analysis);
        authed.put(R + "reportMerchant/dataRankByDinner", analysis);
        authed.put(B + "shop/manageList", r -> array(r.rows("shops")));
        authed.put(B + "organise/getOrganises", r -> array(r.rows("orgs")));
        authed.put("/attendance/api/v1/mrjStore/list", r -> array(r.rows("flowStores")));
        authed.put(R + "mrjPassengerFlow/getMrjPassengerFlowStatistics", r -> {
            List<JsonObject> today = within(eq(r.rows("flow"), "mrjStoreId", r.need("mrjStoreIds").split(",")),
                    "time", "" + day(0), "" + (day(1) - 1));
            JsonObject out = obj("totalInFlow", 0, "totalOutFlow", 0);
            JsonObject peak = null, low = null;
            for (JsonObject f : today) {
                add(out, "totalInFlow", num(f, "in"));
                add(out, "totalOutFlow", num(f, "out"));
                peak = peak == null || num(f, "in") > num(peak, "in") ? f : peak;
                low = low == null || num(f, "in") < num(low, "in") ? f : low;
            }
            if (peak != null) {
                out.add("peakTime", peak.get("time"));
                out.add("peakNumber", peak.get("in"));
                out.add("lowPeakTime", low.get("time"));
                out.add("lowPeakNumber", low.get("in"));
            }
            return out;
        });
        authed.put(R + "mrjPassengerFlow/getMrjPassengerFlowRecord", r -> {
            JsonObject in = new JsonObject(), out = new JsonObject();
            for (JsonObject f : within(eq(r.rows("flow"), "mrjStoreId", r.need("mrjStoreIds").split(",")),
                    "time", r.get("startDate"), r.get("endDate"))) {
                in.add(str(f, "time"), f.get("in"));
                out.add(str(f, "time"), f.get("out"));
            }
            return obj("recordMap", obj(r.get("mrjStoreIds"), obj("inFlowMap", in, "outFlowMap", out)));
        });

        // ---- statistics and orders ----
        authed.put("/base/api/v3/shop/getAllListForManagerUser", r -> array(match(r.rows("shops"), r.p)));
        authed.put(R + "orderInfo/getReserveStatisticalGroupByDinner", r -> {
            List<JsonObject> orders = within(eq(match(r.rows("orders"), r.p), "reserveType", "2"), "dinnerDate",
                    r.get("dinnerDateStart"), r.get("dinnerDateEnd"));
            JsonArray out = new JsonArray();
            for (JsonObject d : match(r.rows("dinnerTypes"), r.p)) {
                List<JsonObject> of = eq(orders, "dinnerTypeId", str(d, "dinnerTypeId"));
                out.add(obj("dinnerTypeId", d.get("dinnerTypeId"), "dinnerTypeName", d.get("dinnerTypeName"),
                        "startTime", d.get("dinnerTimeStart"), "endTime", d.get("dinnerTimeEnd"),
                        "reservePersonCount", count(of, "orderStatus", "2", "3", "4"), "reserveTakeCount", count(of, "orderStatus", "3"),
                        "reserveNoTakeCount", count(of, "orderStatus", "2"), "reserveNoTakeClosedCount", count(of, "orderStatus", "4")));
            }
            return out;
        });
        authed.put(R + "orderInfo/selectReserveReport", r -> {
            List<JsonObject> orders = within(eq(eq(match(r.rows("orders"), r.p), "reserveType", "2"), "orderStatus", "2", "3", "4"),
                    "dinnerDate", r.get("dinnerDateStart"), r.get("dinnerDateEnd"));
            boolean byDish = "1".equals(r.get("dimension"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders) {
                for (JsonObject line : rows(o, "orderDetailList")) {
                    String name = str(line, "foodName") + (byDish ? "" : "(" + str(line, "foodSpec") + ")");
                    JsonObject dish = first(out, "foodName", name);
                    if (dish == null) {
                        out.add(dish = obj("foodName", name, "reserveTotalNum", 0, "dinnerReserveInfoList", new JsonArray()));
                    }
                    JsonObject meal = first(rows(dish, "dinnerReserveInfoList"), "dinnerTypeId", str(o, "dinnerTypeId"));
                    if (meal == null) {
                        dish.getAsJsonArray("dinnerReserveInfoList").add(meal = obj("dinnerTypeId", o.get("dinnerTypeId"),
                                "dinnerTypeName", o.get("dinnerTypeName"), "reserveNum", 0));
                    }
                    add(dish, "reserveTotalNum", num(line, "foodNum"));
                    add(meal, "reserveNum", num(line, "foodNum"));
                }
            }
            return array(newestFirst(out, "reserveTotalNum"));
        });
        authed.put(R + "orderInfo/reserveList", r -> listOf(newestFirst(within(match(r.rows("orders"), r.p), "dinnerDate",
                r.get("dinnerDateStart"), r.get("dinnerDateEnd")), "orderCreateTime"), r.p));
        authed.put(P + "order/info/getCommon", r -> {
            JsonObject o = r.one("orders", "orderId", "订单");
            JsonObject diner = first(r.rows("diners"), "userId", str(o, "buyerId"));
            JsonObject d = first(r.rows("dinnerTypes"), "dinnerTypeId", str(o, "dinnerTypeId"));
            return obj("orderInfo", o, "orderDetailList", o.get("orderDetailList"), "shopVo", first(r.rows("shops"), "shopId", str(o, "shopId")),
                    "supplierUser", diner == null ? null : obj("supplierUserId", diner.get("userId"), "supplierUserName", diner.get("userName"),
                            "userName", diner.get("userName"), "userCode", diner.get("userCode"), "mobile", diner.get("mobile"), "orgName", diner.get("orgName")),
                    "dinnerTypeVo", d == null ? null : obj("dinnerId", d.get("dinnerTypeId"), "dinnerName", d.get("dinnerTypeName"),
                            "shopId", d.get("shopId"), "startTime", d.get("dinnerTimeStart"), "endTime", d.get("dinnerTimeEnd")),
                    "orderInfoTakeout", "3".equals(str(o, "orderType")) ? obj("eaterName", o.get("eaterName"), "eaterMobile", o.get("eaterMobile"),
                            "addressDetails", o.get("addressDetails"), "planArriveTime", o.get("dinnerDate")) : null);
        });
        authed.put(R + "dinnerOffer/getDinnerOfferGroupStatistics", r -> {
            List<JsonObject> offers = within(match(r.rows("mealReports"), r.p), "dinnerDate",
                    r.get("dinnerDateStartTime"), r.get("dinnerDateEndTime"));
            JsonArray out = new JsonArray();
            for (JsonObject d : match(r.rows("dinnerTypes"), r.p)) {
                List<JsonObject> of = eq(offers, "dinnerTypeId", str(d, "dinnerTypeId"));
                out.add(obj("dinnerTypeId", d.get("dinnerTypeId"), "dinnerTypeName", d.get("dinnerTypeName"),
                        "startTime", d.get("dinnerTimeStart"), "endTime", d.get("dinnerTimeEnd"),
                        "offerCount", count(of, "dinnerOfferStatus", "1", "2"), "offerTakeCount", count(of, "dinnerOfferStatus", "2"),
                        "offerNoTakeCount", count(of, "dinnerOfferStatus", "1"), "noOfferTakeCount", count(of, "dinnerOfferStatus", "3")));
            }
            return out;
        });
        authed.put(R + "dinnerOffer/pageInfo", r -> listOf(within(match(r.rows("mealReports"), r.p), "dinnerDate",
                r.get("dinnerDateStartTime"), r.get("dinnerDateEndTime")), r.p));
        authed.put(R + "entertainOrder/sumBusinessStatistics", r -> {
            int orders = 0, people = 0, paid = 0;
            for (JsonObject o : within(match(r.rows("hostMeals"), r.p), "dinnerDate", r.get("startDate"), r.get("endDate"))) {
                if (!"-1".equals(str(o, "entertainOrderStatus"))) {
                    orders++;
                    people += num(o, "peopleNum");
                    paid += num(o, "totalPayAmount");
                }
            }
            return obj("orderCount", orders, "personCount", people, "totalPayAmount", paid);
        });
        authed.put(P + "entertainOrder/getEntertainOrder", r -> listOf(within(match(r.rows("hostMeals"), r.p), "dinnerDate",
                r.get("dinnerDateStart"), r.get("dinnerDateEnd")), r.p));
        authed.put(P + "entertainOrder/detail", r -> r.one("hostMeals", "entertainOrderId", "订单"));
        authed.put(P + "entertainOrder/cancel", r -> {
            JsonObject o = r.one("hostMeals", "entertainOrderId", "订单");
            if (!"1".equals(str(o, "entertainOrderStatus"))) {
                throw new Fail(400, "当前订单状态不可取消");
            }
            o.addProperty("entertainOrderStatus", -1);
            o.addProperty("updateTime", System.currentTimeMillis());
            return true;
        });

        // ---- messages and delivery addresses ----
        authed.put(B + "mkbUserMsg/list", r -> listOf(newestFirst(match(r.rows("messages"), r.p), "sendTime"), r.p));
        authed.put(B + "mkbUserMsg/detail", r -> {
            JsonObject m = r.one("messages", "msgId", "消息");
            m.addProperty("msgStatus", "1");
            return m;
        });
        authed.put(B + "api/v1/address/list", r -> array(r.rows("addresses")));
        authed.put(B + "reserveQrcode/getAddressByQrCode", r -> {
            r.p.put("bedCode", r.need("qrCode"));
            JsonObject bed = r.one("beds", "bedCode", "二维码");
            JsonObject at = bed.has("addressId") ? node(r.rows("addresses"), "addressId", "addressDtoList", str(bed, "addressId")) : null;
            if (at == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject out = at.deepCopy();
            out.remove("addressDtoList");
            out.add("addressDetails", bed.get("addressDetails"));
            out.add("reserveQrcodeId", bed.get("bedCode"));
            return out;
        });
        authed.put(B + "reserveQrcode/updateAddress", r -> {
            r.p.put("bedCode", r.need("reserveQrcodeId"));
            JsonObject bed = r.one("beds", "bedCode", "二维码");
            if (node(r.rows("addresses"), "addressId", "addressDtoList", r.need("addressId")) == null) {
                throw new Fail(400, "地址不存在");
            }
            bed.addProperty("addressId", r.get("addressId"));
            bed.addProperty("addressDetails", r.p.getOrDefault("addressDetails", ""));
            return true;
        });

        // ---- inventory ----
        authed.put(B + "supplierSub/list", r -> listOf(match(r.rows("subSuppliers"), r.p), r.p));
        authed.put(W + "WarehouseShopRelation/selectCount", r -> r.rows("relations").size());
        authed.put(W + "WarehouseShopRelation/warehouseGetShopList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : match(r.rows("shops"), r.p)) {
                if (!match(eq(r.rows("relations"), "shopId", str(shop, "shopId")), r.p).isEmpty()) {
                    out.add(shop);
                }
            }
            return array(page(out, r.p));
        });
        authed.put(B + "shop/list", r -> listOf(match(r.rows("shops"), r.p), r.p));
        authed.put(W + "warehouse/inventoryListAll", r -> array(match(r.rows("warehouses"), r.p)));
        authed.put(W + "provider/listAll", r -> array(page(match(r.rows("providers"), r.p), r.p)));
        authed.put(W + "materialType/listAll", r -> array(r.rows("materialTypes")));
        authed.put(W + "materialType/getTree", r -> array(r.rows("materialTypes")));
        authed.put(W + "stock/list", r -> {
            if (r.get("materialTypeFullCode") != null) {
                // The type tree sends one full code under three names; it selects that type and those under it.
                r.p.remove("materialTypeName");
                r.p.remove("materialTypeFullName");
            }
            String type = r.get("materialTypeId");
            if (type != null && !type.equals("0")) {
                JsonObject t = first(r.rows("materialTypeRows"), "materialTypeId", r.p.remove("materialTypeId"));
                r.p.put("materialTypeFullCode", t == null ? "-" : str(t, "materialTypeFullCode"));
            }
            String code = r.p.remove("materialTypeFullCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : match(r.rows("stock"), r.p)) {
                if (code == null || code.isEmpty() || code.equals("null") || str(row, "materialTypeFullCode").startsWith(code)) {
                    out.add(row);
                }
            }
            return listOf(out, r.p);
        });
        for (String[] d : DOCS) {
            authed.put(W + d[0] + "/list", r -> listOf(newestFirst(within(match(r.rows(d[0]), r.p), "createTime",
                    r.get(d[0] + "DateStart"), r.get(d[0] + "DateEnd")), "createTime"), r.p));
            for (String verb : d[7].split(",")) {
                authed.put(W + d[0] + "/" + verb, r -> r.one(d[0], d[1], "单据"));
            }
            authed.put(W + d[0] + "Detail/list", r -> listOf(rows(r.one(d[0], d[1], "单据"), "materials"), r.p));
        }

        // ---- kitchen cameras ----
        authed.put(B + "kitchenCamera/list", r -> listOf(match(r.rows("cameras"), r.p), r.p));
        authed.put(B + "kitchenCamera/count", r -> obj("cameraCount", eq(match(r.rows("cameras"), r.p), "cameraRunStatus", "true").size()));
        authed.put(B + "kitchenCameraConfig/checkCameraConfigForApp", r -> {
            JsonObject camera = r.one("cameras", "kitchenCameraId", "摄像头");
            if (!is(camera, "cameraRunStatus")) {
                throw new Fail(400, "该摄像头已离线");
            }
            JsonObject conf = r.company.getAsJsonObject("cameraConfig");
            long now = LocalTime.now().toSecondOfDay() / 60;
            if (now < num(conf, "viewStart") || now >= num(conf, "viewEnd")) {
                throw new Fail(400, "当前时间被限制观看，请稍后再试");
            }
            return obj("disableStartTime", num(conf, "viewEnd"), "currentTime", now);
        });
    }
}
