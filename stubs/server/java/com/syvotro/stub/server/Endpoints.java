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
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class Endpoints {
    private Endpoints() {
    }

    private static final String B = "/base/api/v1/", R = "/report/api/v1/", W = "/warehouse/api/v1/",
            P = "/pay/api/v1/", A = "/auth/api/v1/";
    /** Pay type codes and the field prefixes of the payment figures. */
    private static final String[][] PAY = {{"1", "alipay"}, {"2", "weChat"}, {"3", "wallte"}, {"11", "best"}, {"4", "cash"}};
    /** Stock documents: table, id, code, a line's quantity, price, total and unit, paths of one document. */
    private static final String[][] DOCS = {
            {"stockIn", "stockInId", "stockInCode", "purchaseStockInNum", "purchaseStockInPrice", "purchaseStockInTotalPrice", "purchaseUnitName", "get"},
            {"stockOut", "stockOutId", "stockOutCode", "stockOutNum", "stockOutPrice", "stockOutTotalPrice", "stockUnitName", "view"},
            {"purchaseReturn", "purchaseReturnId", "purchaseReturnCode", "purchasePurchaseReturnNum", "purchaseStockInPrice",
                    "purchasePurchaseReturnTotalPrice", "purchaseUnitName", "view,edit"},
            {"stockReturn", "stockReturnId", "stockReturnCode", "stockReturnNum", "stockReturnPrice", "stockReturnTotalPrice", "stockUnitName", "view,edit"}};

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Fail(422, message);
        }
    }

    /** Fills the defaults, names, times, lines and totals that the seed rows leave to be derived. */
    static void prepare(JsonObject c, JsonObject defaults) {
        for (String table : defaults.keySet()) {
            for (JsonObject row : rows(c, table)) {
                join(row, defaults.getAsJsonObject(table));
            }
        }
        join(c, "orders", "shopId", "shops", "shopName");
        join(c, "orders", "dinnerTypeId", "dinnerTypes", "dinnerTypeName", "dinnerTimeStart", "dinnerTimeEnd");
        join(c, "orders", "buyerId=userId", "diners", "buyerName=userName", "eaterName=userName", "eaterMobile=mobile");
        join(c, "mealReports", "dinnerTypeId", "dinnerTypes", "dinnerTypeName");
        join(c, "mealReports", "offerUserId=userId", "diners", "offerUserName=userName", "supplierUserId=userId", "supplierUserName=userName");
        join(c, "hostMeals", "shopId", "shops", "shopName");
        join(c, "hostMeals", "dinnerId=dinnerTypeId", "dinnerTypes", "dinnerName=dinnerTypeName", "dinnerTimeStart", "dinnerTimeEnd");
        join(c, "hostMeals", "createUserId=userId", "users", "createUserName=userName", "supplierUserName=userName");
        for (JsonObject o : rows(c, "orders")) {
            foods(c, o, "orderId", "orderDetailList");
            o.add("orderCreateTime", o.has("payTime") ? o.get("payTime") : o.get("dinnerDate"));
            o.add("allStatus", o.get("orderStatus"));
        }
        for (JsonObject o : rows(c, "hostMeals")) {
            foods(c, o, "entertainOrderId", "entertainOrderDetailResList");
        }
        JsonArray types = new JsonArray();
        flatten(rows(c, "materialTypes"), 0, "", types);
        c.add("materialTypeRows", types);
        join(c, "materials", "materialTypeId", "materialTypeRows", "materialTypeName", "materialTypeFullName", "materialTypeFullCode");
        join(c, "stock", "materialId", "materials", "*");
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
                    double n = m.get(1).getAsDouble(), price = m.get(2).getAsDouble();
                    JsonObject line = obj(d[1], doc.get(d[1]), d[3], n, d[4], price, d[5], n * price, "batchCode", doc.get(d[2]),
                            "warehouseId", doc.get("warehouseId"), "warehouseName", doc.get("warehouseName"));
                    join(line, first(rows(c, "materials"), "materialId", m.get(0).getAsString()));
                    if (d[0].equals("purchaseReturn")) {
                        // A purchase return also states, in both units (one to one here), what its stock-in took in.
                        JsonObject in = first(rows(first(rows(c, "stockIn"), "stockInId", str(doc, "stockInId")), "materials"),
                                "materialId", m.get(0).getAsString());
                        double got = in == null ? n : in.get("purchaseStockInNum").getAsDouble();
                        join(line, obj("purchasePurchaseReturnPrice", price, "stockPurchaseReturnNum", n, "stockPurchaseReturnPrice", price,
                                "stockPurchaseReturnTotalPrice", n * price, "stockStockInPrice", price, "purchaseStockInNum", got, "stockStockInNum", got));
                    }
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

    /** Turns an order's [foodId, count] pairs into detail lines, a description and totals. */
    private static void foods(JsonObject c, JsonObject o, String id, String field) {
        JsonArray lines = new JsonArray();
        long total = 0;
        List<String> desc = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("foods")) {
            long n = e.getAsJsonArray().get(1).getAsLong();
            JsonObject line = obj("detailId", str(o, id) + "-" + (lines.size() + 1), id, o.get(id), "foodNum", n, "goodsNum", n);
            join(line, first(rows(c, "foods"), "foodId", e.getAsJsonArray().get(0).getAsString()));
            for (String f : new String[]{"shopId", "dinnerDate", "dinnerTypeId", "dinnerTypeName", "orderStatus"}) {
                line.add(f, o.get(f));
            }
            line.add("goodsName", line.get("foodName"));
            line.addProperty("goodsSellAmount", n * num(line, "foodPrice"));
            total += n * num(line, "foodPrice");
            desc.add(str(line, "foodName") + "x" + n);
            lines.add(line);
        }
        o.remove("foods");
        o.add(field, lines);
        o.addProperty("orderDetailDesc", String.join(",", desc));
        for (String f : new String[]{"totalAmount", "totalPayAmount", "buyerPayAmount"}) {
            o.addProperty(f, total);
        }
    }

    private static void flatten(List<JsonObject> nodes, long parent, String path, JsonArray out) {
        for (JsonObject n : nodes) {
            String full = (path.isEmpty() ? "" : path + "/") + str(n, "materialTypeName");
            join(n, obj("parentId", parent, "materialLevel", full.split("/").length, "materialTypeFullName", full, "materialTypeStatus", 1));
            out.add(n);
            flatten(rows(n, "children"), num(n, "materialTypeId"), full, out);
        }
    }

    private static void fullNames(List<JsonObject> nodes, String path) {
        for (JsonObject n : nodes) {
            n.addProperty("addressFullName", (path.isEmpty() ? "" : path + "-") + str(n, "addressName"));
            fullNames(rows(n, "addressDtoList"), str(n, "addressFullName"));
        }
    }

    /** Trade figures of a period: what was paid, what was refunded and what was kept. */
    private static JsonObject trade(List<JsonObject> orders, long from, long to) {
        List<JsonObject> paid = within(orders, "payTime", "" + from, "" + (to - 1));
        List<JsonObject> refunded = within(orders, "refundTime", "" + from, "" + (to - 1));
        long amount = sum(paid, "totalPayAmount"), refund = sum(refunded, "refundAmount");
        return obj("date", from, "tradNum", paid.size(), "tradAmount", amount, "refundNum", refunded.size(),
                "refundAmount", refund, "receiveNum", paid.size(), "receiveAmount", amount - refund);
    }

    /** Amounts kept from paid orders, by pay type and by meal, for one shop or (shop null) all. */
    private static JsonObject collect(List<JsonObject> paid, JsonObject shop, List<JsonObject> dinnerTypes) {
        JsonObject a = shop == null ? new JsonObject()
                : obj("shopName", shop.get("shopName"), "shopId", shop.get("shopId"), "retailEnable", shop.get("retailEnable"));
        for (String[] p : PAY) {
            List<JsonObject> of = eq(paid, "payType", p[0]);
            a.addProperty(p[1] + "Amount", sum(of, "totalPayAmount") - sum(of, "refundAmount"));
            a.addProperty(p[1] + "Num", of.size());
        }
        a.addProperty("collectedAmount", sum(paid, "totalPayAmount") - sum(paid, "refundAmount"));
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
        List<JsonObject> paid = within(r.rows("orders"), "payTime", "" + from, "" + to), out = new ArrayList<>();
        for (JsonObject s : shops) {
            out.add(collect(eq(paid, "shopId", str(s, "shopId")), s, eq(r.rows("dinnerTypes"), "shopId", str(s, "shopId"))));
        }
        return array(newestFirst(out, "collectedAmount"));
    }

    /** Per meal of the requested shop, the rows counted by state: pairs of figure name and states. */
    private static JsonArray perMeal(Req r, List<JsonObject> rows, String state, String... counts) {
        JsonArray out = new JsonArray();
        for (JsonObject d : match(r.rows("dinnerTypes"), r.p)) {
            List<JsonObject> of = eq(rows, "dinnerTypeId", str(d, "dinnerTypeId"));
            JsonObject o = obj("dinnerTypeId", d.get("dinnerTypeId"), "dinnerTypeName", d.get("dinnerTypeName"),
                    "startTime", d.get("dinnerTimeStart"), "endTime", d.get("dinnerTimeEnd"));
            for (int i = 0; i < counts.length; i += 2) {
                o.addProperty(counts[i], eq(of, state, counts[i + 1].split(",")).size());
            }
            out.add(o);
        }
        return out;
    }

    /** The rows of a table matching the parameters, with the time field between two of them. */
    private static List<JsonObject> query(Req r, String table, String time, String from, String to) {
        return within(match(r.rows(table), r.p), time, r.get(from), r.get(to));
    }

    private static JsonObject account(JsonObject c, JsonObject u, JsonObject seed) {
        JsonArray roles = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("roles")) {
            roles.add(obj("roleId", id, "roleName", seed.getAsJsonObject("roles").get(id.getAsString()), "type", "1",
                    "supplierId", num(c, "meSupplierId"), "supplierCode", num(c, "meSupplierCode"), "userId", num(u, "userId")));
        }
        return obj("userId", u.get("userId"), "supplierId", c.get("meSupplierId"), "supplierCode", c.get("meSupplierCode"),
                "supplierName", c.get("meName"), "userName", u.get("userName"), "orgId", u.get("orgId"), "roleList", roles);
    }

    private static JsonObject company(StubServer s, String code) {
        JsonObject c = first(rows(s.seed, "companies"), "meSupplierCode", code);
        check(c != null, "未找到该企业信息");
        return c;
    }

    /**
     * Without a token: {company, user} of the user whose field has this value, in the company the
     * request was sent to or, for another host, in any company; null when there is none.
     */
    private static JsonObject[] user(StubServer s, Req r, String field, String value) {
        for (JsonObject c : rows(s.seed, "companies")) {
            JsonObject u = first(rows(c, "users"), field, value);
            if ((r.company == null || r.company == c) && u != null) {
                return new JsonObject[]{c, u};
            }
        }
        return null;
    }

    /** A solid square PNG in the colour the seed gives this image name. */
    private static Raw image(StubServer s, String name) throws Exception {
        JsonElement color = s.seed.getAsJsonObject("images").get(name);
        if (color == null) {
            throw new Fail(404, "图片不存在");
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.decode(color.getAsString()));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(out.toByteArray(), "image/png");
    }

    private static Raw file(String name) throws Exception {
        try (InputStream in = name.contains("..") ? null : Endpoints.class.getResourceAsStream("/files/" + name)) {
            if (in == null) {
                throw new Fail(404, "文件不存在");
            }
            return new Raw(in.readAllBytes(), "application/vnd.android.package-archive");
        }
    }

    static void register(StubServer s) {
        Map<String, Handler> open = s.open, authed = s.authed;

        // ---- start, company and account ----
        open.put(B + "ImsOpenMerchant/getBySupplier", r -> {
            JsonObject c = company(s, r.need("supplierCode")), out = new JsonObject();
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
            JsonObject[] cu = user(s, r, "userCode", r.need("userCode"));
            check(cu != null && str(cu[1], "password").equals(r.p.get("password")), "账号或密码错误");
            check(!is(cu[1], "deleted"), "USER_DEL_EXCEPTION");
            return s.login(cu[0], cu[1]);
        });
        open.put(A + "refreshToken", r -> {
            Object[] old = s.sessions.remove(r.need("token"));
            check(old != null, "token无效");
            return obj("jwtToken", s.login((JsonObject) old[0], (JsonObject) old[1]).get("jwtToken"));
        });
        authed.put(A + "loginOut", r -> {
            s.sessions.remove(r.token);
            s.sessions.remove(String.valueOf(r.get("token")));
            return true;
        });
        authed.put(B + "auth/getUser", r -> account(r.company, r.user, s.seed));
        open.put(B + "verification", r -> {
            check(user(s, r, "mobile", r.need("phoneNumber")) != null, "该手机号未注册");
            s.smsCodes.put(r.get("phoneNumber"), String.format("%06d", new Random().nextInt(1000000)));
            return "验证码已发送";
        });
        open.put(B + "mkb/user/forgetLoginPassword", r -> {
            JsonObject[] cu = user(s, r, "mobile", r.need("mobile"));
            check(cu != null && r.need("mobileCode").equals(s.smsCodes.get(r.get("mobile"))), "验证码错误");
            cu[1].addProperty("password", r.need("newPassword"));
            s.smsCodes.remove(r.get("mobile"));
            return true;
        });
        authed.put(B + "getSupplierUserMine", r -> {
            r.p.put("userId", r.need("supplierUserId"));
            JsonObject u = r.one("users", "userId", "用户"), org = node(r.rows("orgs"), "orgId", "orgList", str(u, "orgId"));
            JsonObject out = account(r.company, u, s.seed);
            join(out, obj("supplierUserId", u.get("userId"), "userCode", u.get("userCode"), "mobile", u.get("mobile"),
                    "orgName", org == null ? null : org.get("orgName")));
            return out;
        });
        authed.put(B + "mkb/user/relation/unBindSupplierUser", r -> {
            r.p.put("userId", r.need("supplierUserId"));
            r.one("users", "userId", "用户").addProperty("deleted", true);
            return true;
        });
        open.put("/getAppVersion", r -> {
            JsonObject app = first(rows(s.seed, "apps"), "appPackage", r.need("appPackage"));
            check(app != null, "未找到该应用");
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
            List<JsonObject> canteen = new ArrayList<>(), retail = new ArrayList<>(), both = new ArrayList<>();
            for (JsonObject o : r.rows("orders")) {
                JsonObject shop = first(r.rows("shops"), "shopId", str(o, "shopId"));
                if (ids.isEmpty() || ids.contains(str(o, "shopId"))) {
                    (is(shop, "retailEnable") ? retail : canteen).add(o);
                    both.add(o);
                }
            }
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
            List<String> orgs = subtree(r.rows("orgs"), "orgId", "orgList", r.need("orgId"), false);
            List<JsonObject> shops = eq(r.rows("shops"), "orgId", orgs.toArray(new String[0]));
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
            JsonObject out = obj("totalInFlow", sum(today, "in"), "totalOutFlow", sum(today, "out"));
            List<JsonObject> busiest = newestFirst(today, "in");
            if (!busiest.isEmpty()) {
                JsonObject peak = busiest.get(0), low = busiest.get(busiest.size() - 1);
                join(out, obj("peakTime", peak.get("time"), "peakNumber", peak.get("in"), "lowPeakTime", low.get("time"), "lowPeakNumber", low.get("in")));
            }
            return out;
        });
        authed.put(R + "mrjPassengerFlow/getMrjPassengerFlowRecord", r -> {
            JsonObject in = new JsonObject(), out = new JsonObject();
            for (JsonObject f : within(eq(r.rows("flow"), "mrjStoreId", r.need("mrjStoreIds").split(",")), "time", r.get("startDate"), r.get("endDate"))) {
                in.add(str(f, "time"), f.get("in"));
                out.add(str(f, "time"), f.get("out"));
            }
            return obj("recordMap", obj(r.get("mrjStoreIds"), obj("inFlowMap", in, "outFlowMap", out)));
        });

        // ---- statistics and orders ----
        authed.put("/base/api/v3/shop/getAllListForManagerUser", r -> array(match(r.rows("shops"), r.p)));
        authed.put(R + "orderInfo/getReserveStatisticalGroupByDinner", r -> perMeal(r,
                eq(query(r, "orders", "dinnerDate", "dinnerDateStart", "dinnerDateEnd"), "reserveType", "2"), "orderStatus",
                "reservePersonCount", "2,3,4", "reserveTakeCount", "3", "reserveNoTakeCount", "2", "reserveNoTakeClosedCount", "4"));
        authed.put(R + "orderInfo/selectReserveReport", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : eq(eq(query(r, "orders", "dinnerDate", "dinnerDateStart", "dinnerDateEnd"), "reserveType", "2"), "orderStatus", "2", "3", "4")) {
                for (JsonObject line : rows(o, "orderDetailList")) {
                    // Dimension 1 counts by dish, 0 by dish and size.
                    String name = str(line, "foodName") + ("1".equals(r.get("dimension")) ? "" : "(" + str(line, "foodSpec") + ")");
                    JsonObject dish = first(out, "foodName", name);
                    if (dish == null) {
                        // Every meal of the shop, in order, is a column of the table: each dish lists them all.
                        JsonArray meals = new JsonArray();
                        for (JsonObject d : match(r.rows("dinnerTypes"), r.p)) {
                            meals.add(obj("dinnerTypeId", d.get("dinnerTypeId"), "dinnerTypeName", d.get("dinnerTypeName"), "reserveNum", 0));
                        }
                        out.add(dish = obj("foodName", name, "reserveTotalNum", 0, "dinnerReserveInfoList", meals));
                    }
                    JsonObject meal = first(rows(dish, "dinnerReserveInfoList"), "dinnerTypeId", str(o, "dinnerTypeId"));
                    add(dish, "reserveTotalNum", num(line, "foodNum"));
                    add(meal, "reserveNum", num(line, "foodNum"));
                }
            }
            return array(newestFirst(out, "reserveTotalNum"));
        });
        authed.put(R + "orderInfo/reserveList", r -> listOf(newestFirst(
                query(r, "orders", "dinnerDate", "dinnerDateStart", "dinnerDateEnd"), "orderCreateTime"), r.p));
        authed.put(P + "order/info/getCommon", r -> {
            JsonObject o = r.one("orders", "orderId", "订单"), diner = first(r.rows("diners"), "userId", str(o, "buyerId"));
            JsonObject d = first(r.rows("dinnerTypes"), "dinnerTypeId", str(o, "dinnerTypeId"));
            return obj("orderInfo", o, "orderDetailList", o.get("orderDetailList"), "shopVo", first(r.rows("shops"), "shopId", str(o, "shopId")),
                    "supplierUser", obj("supplierUserId", diner.get("userId"), "supplierUserName", diner.get("userName"), "userName", diner.get("userName"),
                            "userCode", diner.get("userCode"), "mobile", diner.get("mobile"), "orgName", diner.get("orgName")),
                    "dinnerTypeVo", d == null ? null : obj("dinnerId", d.get("dinnerTypeId"), "dinnerName", d.get("dinnerTypeName"),
                            "shopId", d.get("shopId"), "startTime", d.get("dinnerTimeStart"), "endTime", d.get("dinnerTimeEnd")),
                    "orderInfoTakeout", "3".equals(str(o, "orderType")) ? obj("eaterName", o.get("eaterName"), "eaterMobile", o.get("eaterMobile"),
                            "addressDetails", o.get("addressDetails"), "addressFullName", o.get("addressDetails"), "planArriveTime", o.get("dinnerDate")) : null);
        });
        authed.put(R + "dinnerOffer/getDinnerOfferGroupStatistics", r -> perMeal(r,
                query(r, "mealReports", "dinnerDate", "dinnerDateStartTime", "dinnerDateEndTime"), "dinnerOfferStatus",
                "offerCount", "1,2", "offerTakeCount", "2", "offerNoTakeCount", "1", "noOfferTakeCount", "3"));
        authed.put(R + "dinnerOffer/pageInfo", r -> listOf(query(r, "mealReports", "dinnerDate", "dinnerDateStartTime", "dinnerDateEndTime"), r.p));
        authed.put(R + "entertainOrder/sumBusinessStatistics", r -> {
            List<JsonObject> kept = new ArrayList<>(query(r, "hostMeals", "dinnerDate", "startDate", "endDate"));
            kept.removeAll(eq(kept, "entertainOrderStatus", "-1"));
            return obj("orderCount", kept.size(), "personCount", sum(kept, "peopleNum"), "totalPayAmount", sum(kept, "totalPayAmount"));
        });
        authed.put(P + "entertainOrder/getEntertainOrder", r -> listOf(query(r, "hostMeals", "dinnerDate", "dinnerDateStart", "dinnerDateEnd"), r.p));
        authed.put(P + "entertainOrder/detail", r -> r.one("hostMeals", "entertainOrderId", "订单"));
        authed.put(P + "entertainOrder/cancel", r -> {
            JsonObject o = r.one("hostMeals", "entertainOrderId", "订单");
            check("1".equals(str(o, "entertainOrderStatus")), "当前订单状态不可取消");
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
            JsonObject out = obj("addressDetails", bed.get("addressDetails"), "reserveQrcodeId", bed.get("bedCode"));
            join(out, at);
            out.remove("addressDtoList");
            return out;
        });
        authed.put(B + "reserveQrcode/updateAddress", r -> {
            r.p.put("bedCode", r.need("reserveQrcodeId"));
            JsonObject bed = r.one("beds", "bedCode", "二维码");
            check(node(r.rows("addresses"), "addressId", "addressDtoList", r.need("addressId")) != null, "地址不存在");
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
            // A type selects itself and the types under it, by id or (from the type tree, sent under
            // three names) by full code.
            String type = r.p.remove("materialTypeId");
            JsonObject t = type == null ? null : first(r.rows("materialTypeRows"), "materialTypeId", type);
            String code = t != null ? str(t, "materialTypeFullCode") : r.get("materialTypeFullCode");
            for (String f : new String[]{"materialTypeName", "materialTypeFullName", "materialTypeFullCode"}) {
                r.p.remove(f);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : match(r.rows("stock"), r.p)) {
                if (code == null || str(row, "materialTypeFullCode").startsWith(code)) {
                    out.add(row);
                }
            }
            return listOf(out, r.p);
        });
        for (String[] d : DOCS) {
            authed.put(W + d[0] + "/list", r -> listOf(newestFirst(query(r, d[0], "createTime", d[0] + "DateStart", d[0] + "DateEnd"), "createTime"), r.p));
            for (String verb : d[7].split(",")) {
                authed.put(W + d[0] + "/" + verb, r -> r.one(d[0], d[1], "单据"));
            }
            authed.put(W + d[0] + "Detail/list", r -> listOf(rows(r.one(d[0], d[1], "单据"), "materials"), r.p));
        }

        // ---- kitchen cameras ----
        authed.put(B + "kitchenCamera/list", r -> listOf(match(r.rows("cameras"), r.p), r.p));
        authed.put(B + "kitchenCamera/count", r -> obj("cameraCount", eq(match(r.rows("cameras"), r.p), "cameraRunStatus", "true").size()));
        authed.put(B + "kitchenCameraConfig/checkCameraConfigForApp", r -> {
            check(is(r.one("cameras", "kitchenCameraId", "摄像头"), "cameraRunStatus"), "该摄像头已离线");
            // Cameras may be watched between viewStart and viewEnd, minutes of the day.
            JsonObject conf = r.company.getAsJsonObject("cameraConfig");
            long now = LocalTime.now().toSecondOfDay() / 60;
            check(now >= num(conf, "viewStart") && now < num(conf, "viewEnd"), "当前时间被限制观看，请稍后再试");
            return obj("disableStartTime", num(conf, "viewEnd"), "currentTime", now);
        });
    }
}
