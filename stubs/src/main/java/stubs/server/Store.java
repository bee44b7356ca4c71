/*
 * Stand-in server (stubs/, not the real back end): the data it serves. It holds the seed tables,
 * picks each seller's rows for the sync response, and keeps what the app sends (orders, notify-me
 * records, uploads). Every change bumps a counter, so a partial sync sends only what changed since
 * that seller's last sync.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Sync response tables in the app's SyncResponse order: wire name, subsidiary key, client key. */
    private static final String[][] TABLES = {
        {"produtoFamilia", "filial", null},
        {"produtoSimilar", "filial", null},
        {"mixRestritoCliente", "filial", "cliente"},
        {"item_tabela_preco", "fil", null},
        {"item_lista_magica", "filial", "cliente"},
        {"tabela_preco", "filial", null},
        {"lista_magica", "filial", null},
        {"tabela_cliente", "filial", "cliente"},
        {"cliente", null, null},
        {"mixRestrito", "filial", "cliente"},
        {"condicaopagamento", "filial", null},
        {"formapagamento", null, null},
        {"titulo", "filial", "cliente"},
        {"campanha", "filial", null},
        {"campanha_cliente", "filial", "cliente"},
        {"pedido_cadastrado", "fil", "cli"},
        {"ofertaGrupo", "filial", null},
        {"subgrupo", "filial", null},
        {"grupo", "filial", null},
        {"escalonado", "filial", null},
        {"faixa_escalonado", "filial", null},
        {"produto_escalonado", "filial", null},
        {"produto", "fil", null},
        {"empresa", null, null},
        {"produtoEstoque", "fil", null},
        {"restricao_produto_cliente", "filial", "cliente"},
        {"produto_entrada_saida", "filial", null},
        {"loja_grupo", "filial_grupo", null},
        {"loja_subgrupo", "filial_subgrupo", null},
        {"loja_produto", "filial_produto", null},
    };

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> subsidiaryNames = new LinkedHashMap<>();
    /** Counter value of each row's last change; seed rows count as 0. */
    private final Map<JsonObject, Long> changedAt = new IdentityHashMap<>();
    private long counter = 0;
    private final Map<String, Long> lastSync = new HashMap<>();
    private final Map<String, StoredOrder> ordersByKey = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<StubServer.Upload> uploads = new ArrayList<>();
    private boolean fullLoadAllowed;
    private String fullLoadMessage;

    private static final class StoredOrder {
        final JsonObject request;
        final boolean stockTaken;

        StoredOrder(JsonObject request, boolean stockTaken) {
            this.request = request;
            this.stockTaken = stockTaken;
        }
    }

    /** A rejected request: the HTTP code and the message sent back. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    Store(JsonObject seed) {
        this.seed = seed;
        for (String[] table : TABLES) {
            List<JsonObject> rows = new ArrayList<>();
            if (seed.has(table[0])) {
                for (JsonElement e : seed.getAsJsonArray(table[0])) rows.add(e.getAsJsonObject().deepCopy());
            }
            tables.put(table[0], rows);
        }
        for (JsonElement e : seed.getAsJsonArray("filiais")) {
            subsidiaryNames.put(str(e.getAsJsonObject(), "filial"), str(e.getAsJsonObject(), "nome"));
        }
        JsonObject fullLoad = seed.getAsJsonObject("cargaFull");
        fullLoadAllowed = fullLoad.get("permitida").getAsBoolean();
        fullLoadMessage = str(fullLoad, "mensagem");
    }

    // ---- sellers ----

    synchronized JsonObject login(String login, String passwordMd5) throws Refusal {
        JsonObject seller = sellerByLogin(login);
        if (seller == null || !str(seller, "senhaMd5").equalsIgnoreCase(passwordMd5)) {
            throw new Refusal(401, "Usuário ou senha inválidos");
        }
        if (seller.get("bloqueado").getAsBoolean()) throw new Refusal(403, "Usuário bloqueado");
        JsonObject response = new JsonObject();
        for (String key : new String[] {"vendedor", "cpf", "nome", "nome_fantasia", "email", "telefone"}) {
            response.addProperty(key, str(seller, key));
        }
        response.add("filial", subsidiaries(seller));
        return response;
    }

    /** The seller a sync request names, by login or else by seller code. */
    synchronized JsonObject requestingSeller(JsonObject request) throws Refusal {
        String login = str(request, "login");
        String code = str(request, "vendedor");
        JsonObject seller = login.isEmpty() ? sellerByCode(code) : sellerByLogin(login);
        if (seller == null || (!code.isEmpty() && !code.equals(str(seller, "vendedor")))) {
            throw new Refusal(401, "Vendedor não identificado");
        }
        if (seller.get("bloqueado").getAsBoolean()) throw new Refusal(403, "Usuário bloqueado");
        return seller;
    }

    private JsonObject sellerByLogin(String login) {
        for (JsonElement e : seed.getAsJsonArray("vendedores")) {
            if (str(e.getAsJsonObject(), "login").equalsIgnoreCase(login)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject sellerByCode(String code) {
        for (JsonElement e : seed.getAsJsonArray("vendedores")) {
            if (str(e.getAsJsonObject(), "vendedor").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The seller's Subsidiary rows: filial, vendedor, nome, supervisor, habilitadoVenda. */
    private JsonArray subsidiaries(JsonObject seller) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seller.getAsJsonArray("filiais")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("filial", str(s, "filial"));
            row.addProperty("vendedor", str(s, "vendedor"));
            row.addProperty("nome", subsidiaryNames.getOrDefault(str(s, "filial"), ""));
            row.addProperty("supervisor", str(s, "supervisor"));
            row.addProperty("habilitadoVenda", s.get("habilitadoVenda").getAsBoolean());
            list.add(row);
        }
        return list;
    }

    /** Seller code in each of the seller's subsidiaries. */
    private static Map<String, String> codesBySubsidiary(JsonObject seller) {
        Map<String, String> codes = new LinkedHashMap<>();
        for (JsonElement e : seller.getAsJsonArray("filiais")) {
            codes.put(str(e.getAsJsonObject(), "filial"), str(e.getAsJsonObject(), "vendedor"));
        }
        return codes;
    }

    // ---- sync ----

    /**
     * Full sync: one element with all of the seller's rows. Partial sync: one element per
     * subsidiary with the rows changed since the seller's last sync (all rows if it never synced);
     * the parameters and subsidiaries always come whole.
     */
    synchronized JsonArray sync(JsonObject seller, boolean full, String baseHost, int port) {
        String code = str(seller, "vendedor");
        Map<String, String> codes = codesBySubsidiary(seller);
        JsonArray response = new JsonArray();
        if (full) {
            response.add(element(seller, codes, codes.keySet(), true, -1, baseHost, port));
        } else {
            long since = lastSync.getOrDefault(code, -1L);
            boolean first = true;
            for (String subsidiary : codes.keySet()) {
                response.add(element(seller, codes, Collections.singleton(subsidiary), first, since, baseHost, port));
                first = false;
            }
        }
        lastSync.put(code, counter);
        return response;
    }

    private JsonObject element(JsonObject seller, Map<String, String> codes, Set<String> subsidiaries,
                               boolean withUnscoped, long since, String baseHost, int port) {
        Set<String> clientIds = new HashSet<>();
        for (JsonObject client : tables.get("cliente")) {
            if (servedBy(client, codes, subsidiaries)) clientIds.add(str(client, "cliente"));
        }
        JsonObject element = new JsonObject();
        element.add("parametro", parameters(baseHost, port));
        for (String[] table : TABLES) {
            JsonArray rows = new JsonArray();
            if (table[0].equals("empresa")) {
                rows = subsidiaries(seller);
            } else if (table[1] != null || table[0].equals("cliente") || withUnscoped) {
                for (JsonObject row : tables.get(table[0])) {
                    if (changedAt.getOrDefault(row, 0L) <= since) continue;
                    boolean inScope = table[0].equals("cliente")
                        ? clientIds.contains(str(row, "cliente"))
                        : (table[1] == null || subsidiaries.contains(str(row, table[1])))
                            && (table[2] == null || clientIds.contains(str(row, table[2])));
                    if (inScope) rows.add(row);
                }
            }
            element.add(table[0], rows);
        }
        element.addProperty("status", true);
        return element;
    }

    /** A client is in a seller's portfolio when one of its vend entries names the seller's code there. */
    private static boolean servedBy(JsonObject client, Map<String, String> codes, Set<String> subsidiaries) {
        for (JsonElement e : client.getAsJsonArray("vend")) {
            String subsidiary = str(e.getAsJsonObject(), "filial");
            if (subsidiaries.contains(subsidiary)
                && str(e.getAsJsonObject(), "vendedor").equals(codes.get(subsidiary))) {
                return true;
            }
        }
        return false;
    }

    /** The seed's parameters with this server's address filled in, plus the ones made from today's date. */
    private JsonArray parameters(String baseHost, int port) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("parametro")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("valor", str(p, "valor")
                .replace("{base}", baseHost + ":" + port)
                .replace("{host}", baseHost)
                .replace("{port}", String.valueOf(port)));
            list.add(p);
        }
        LocalDate today = LocalDate.now();
        boolean firstHalf = today.getDayOfMonth() <= 15;
        YearMonth month = YearMonth.from(today);
        YearMonth previousMonth = month.minusMonths(1);
        LocalDate currentStart = firstHalf ? month.atDay(1) : month.atDay(16);
        LocalDate currentEnd = firstHalf ? month.atDay(15) : month.atEndOfMonth();
        LocalDate previousStart = firstHalf ? previousMonth.atDay(16) : month.atDay(1);
        LocalDate previousEnd = firstHalf ? previousMonth.atEndOfMonth() : month.atDay(15);
        list.add(parameter("QUINZENA_ATUAL_INICIO", currentStart.format(DAY), "D"));
        list.add(parameter("QUINZENA_ATUAL_FIM", currentEnd.format(DAY), "D"));
        list.add(parameter("QUINZENA_ANTERIOR_INICIO", previousStart.format(DAY), "D"));
        list.add(parameter("QUINZENA_ANTERIOR_FIM", previousEnd.format(DAY), "D"));
        list.add(parameter("DATA_VALIDA_SINC",
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")), "N"));
        return list;
    }

    private static JsonObject parameter(String key, String value, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("chave", key);
        p.addProperty("valor", value);
        p.addProperty("tipo", type);
        return p;
    }

    synchronized JsonObject canFullSync() {
        JsonObject response = new JsonObject();
        response.addProperty("Msg", fullLoadMessage);
        response.addProperty("status", fullLoadAllowed);
        return response;
    }

    synchronized void setFullLoad(boolean allowed, String message) {
        fullLoadAllowed = allowed;
        fullLoadMessage = message;
    }

    // ---- orders ----

    /** Checks a RequestSaveOrder and keeps it; it comes back in pedido_cadastrado from the next sync. */
    synchronized void storeOrder(JsonObject request) throws Refusal {
        String subsidiary = str(request, "filial");
        String orderId = str(request, "pedido");
        String clientId = str(request, "cliente");
        boolean deleted = bool(request, "delete");
        boolean closed = bool(request, "finalizado");
        if (!subsidiaryNames.containsKey(subsidiary)) throw new Refusal(200, "Filial " + subsidiary + " inexistente");
        if (orderId.isEmpty()) throw new Refusal(200, "Pedido sem número");
        JsonObject seller = sellerByCode(str(request, "vendedor"));
        for (JsonElement e : seed.getAsJsonArray("vendedores")) {
            if (seller == null && str(request, "vendedor").equals(codesBySubsidiary(e.getAsJsonObject()).get(subsidiary))) {
                seller = e.getAsJsonObject();
            }
        }
        String code = seller == null ? null : codesBySubsidiary(seller).get(subsidiary);
        if (code == null) throw new Refusal(200, "Vendedor " + str(request, "vendedor") + " não atende a filial " + subsidiary);
        if (seller.get("bloqueado").getAsBoolean()) throw new Refusal(200, "Vendedor bloqueado");
        JsonObject client = find("cliente", "cliente", clientId, null, null);
        if (client == null) throw new Refusal(200, "Cliente " + clientId + " inexistente");
        if ("B".equals(str(client, "situacaoCliente"))) throw new Refusal(200, "Cliente " + clientId + " bloqueado");
        if (!servedBy(client, Collections.singletonMap(subsidiary, code), Collections.singleton(subsidiary))) {
            throw new Refusal(200, "Cliente " + clientId + " fora da carteira do vendedor na filial " + subsidiary);
        }
        JsonArray items = request.has("item") && request.get("item").isJsonArray() ? request.getAsJsonArray("item") : new JsonArray();
        JsonObject condition = find("condicaopagamento", "codigo", str(request, "condicao_pagamento"), "filial", subsidiary);
        if (!deleted) {
            if (condition == null) throw new Refusal(200, "Condição de pagamento " + str(request, "condicao_pagamento") + " inexistente na filial " + subsidiary);
            if (find("formapagamento", "codigo", str(request, "forma_pagamento"), null, null) == null) {
                throw new Refusal(200, "Forma de pagamento " + str(request, "forma_pagamento") + " inexistente");
            }
            if (closed && items.size() == 0) throw new Refusal(200, "Pedido finalizado sem itens");
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (find("produto", "cod", str(item, "codigoProd"), "fil", subsidiary) == null) {
                    throw new Refusal(200, "Produto " + str(item, "codigoProd") + " inexistente na filial " + subsidiary);
                }
                if (num(item, "quantidade").signum() <= 0) throw new Refusal(200, "Quantidade inválida no produto " + str(item, "codigoProd"));
            }
        }

        String key = subsidiary + "/" + orderId;
        StoredOrder previous = ordersByKey.get(key);
        boolean takeStock = closed && !deleted;
        if (previous != null && previous.stockTaken) moveStock(previous.request, +1);
        if (takeStock) moveStock(request, -1);

        BigDecimal total = BigDecimal.ZERO;
        JsonArray historyItems = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = find("produto", "cod", str(item, "codigoProd"), "fil", subsidiary);
            BigDecimal quantity = num(item, "quantidade");
            BigDecimal price = num(item, "valorItem");
            BigDecimal itemTotal = price.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
            total = total.add(itemTotal);
            JsonObject h = new JsonObject();
            h.addProperty("prod", str(item, "codigoProd"));
            h.addProperty("descri", product == null ? "" : str(product, "descr"));
            h.addProperty("quantFat", quantity.intValue());
            h.addProperty("vlrUnitario", price);
            h.addProperty("vlrTotal", itemTotal);
            h.addProperty("vlrTab", num(item, "valorTabela"));
            h.addProperty("codBarra", str(item, "codBarra"));
            h.addProperty("timestamp", str(item, "timestamp"));
            h.addProperty("percDesc", num(item, "percentualDesc"));
            h.addProperty("vlrDesc", num(item, "valorDesconto"));
            h.addProperty("vlrDescTotal", num(item, "valorDescTotal"));
            h.addProperty("isBoni", bool(item, "isBonificacao"));
            h.addProperty("campAtiva", bool(item, "campanhaAtiva"));
            h.addProperty("oferta", str(item, "oferta"));
            h.addProperty("vlrComis", product == null ? "" : str(product, "vlrComis"));
            historyItems.add(h);
        }

        JsonObject history = new JsonObject();
        history.addProperty("ped", orderId);
        history.addProperty("fil", subsidiary);
        history.addProperty("cli", clientId);
        history.addProperty("cond", condition == null ? "" : str(condition, "descricao"));
        history.addProperty("nf", "");
        history.addProperty("dtPed", str(request, "data_pedido"));
        history.addProperty("dtFat", "");
        history.addProperty("tpPed", bool(request, "bonificacao") ? "BONIFICACAO" : "VENDA");
        history.addProperty("cot", "");
        history.addProperty("descSitPed", deleted ? "Cancelado" : closed ? "Finalizado - enviado" : "Aberto");
        history.addProperty("tpSitPed", deleted ? 9 : closed ? 2 : 1);
        history.addProperty("frete", num(request, "frete"));
        history.addProperty("agendEntrega", closed && !deleted ? deliveryDate(str(request, "data_pedido"), client) : "");
        history.addProperty("origem", "Forca de Venda");
        history.addProperty("vlrFat", 0.0);
        history.addProperty("obs", str(request, "observacao"));
        history.add("itens", historyItems);
        history.addProperty("finaliz", closed);
        history.addProperty("obsFat", bool(request, "obsFat"));
        history.addProperty("proOf", bool(request, "proOferta"));
        List<JsonObject> orderHistory = tables.get("pedido_cadastrado");
        orderHistory.removeIf(row -> str(row, "ped").equals(orderId) && str(row, "fil").equals(subsidiary));
        orderHistory.add(history);
        changed(history);

        if (takeStock) {
            client.addProperty("DataUltimaCompra", str(request, "data_pedido"));
            client.addProperty("valorUltimaCompra", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            changed(client);
        }
        ordersByKey.put(key, new StoredOrder(request.deepCopy(), takeStock));
        orders.add(request.deepCopy());
    }

    /** Adds (sign +1) or takes (sign -1) the order's quantities to or from the subsidiary's stock. */
    private void moveStock(JsonObject order, int sign) {
        String subsidiary = str(order, "filial");
        for (JsonElement e : order.getAsJsonArray("item")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject stock = find("produtoEstoque", "prod", str(item, "codigoProd"), "fil", subsidiary);
            if (stock == null) continue;
            BigDecimal quantity = num(item, "quantidade").multiply(BigDecimal.valueOf(sign));
            stock.addProperty("qtEst", num(stock, "qtEst").add(quantity).stripTrailingZeros().toPlainString());
            changed(stock);
        }
    }

    private static String deliveryDate(String orderDate, JsonObject client) {
        try {
            return LocalDate.parse(orderDate, DAY).plusDays(client.get("previsaoEntrega").getAsInt()).format(DAY);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void changed(JsonObject row) {
        changedAt.put(row, ++counter);
    }

    // ---- other calls ----

    synchronized void storeNotification(JsonObject request) {
        notifications.add(request.deepCopy());
    }

    synchronized void storeUpload(StubServer.Upload upload) {
        uploads.add(upload);
    }

    /** HTML page about a product in a subsidiary, priced with the client's price table. */
    synchronized String productHtml(String clientId, String productId, String subsidiary) {
        JsonObject product = find("produto", "cod", productId, "fil", subsidiary);
        if (product == null) return null;
        JsonObject tableLink = find("tabela_cliente", "cliente", clientId, "filial", subsidiary);
        BigDecimal price = num(product, "prcPadr");
        String tableName = "preço padrão";
        if (tableLink != null) {
            for (JsonObject row : tables.get("item_tabela_preco")) {
                if (str(row, "tab").equals(str(tableLink, "tabela")) && str(row, "fil").equals(subsidiary)
                    && str(row, "prod").equals(productId)) {
                    price = num(row, "preco");
                    JsonObject table = find("tabela_preco", "codigo", str(tableLink, "tabela"), "filial", subsidiary);
                    tableName = table == null ? str(tableLink, "tabela") : str(table, "descricao");
                }
            }
        }
        JsonObject stock = find("produtoEstoque", "prod", productId, "fil", subsidiary);
        JsonObject family = find("produtoFamilia", "produto", productId, "filial", subsidiary);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        html.append("<h2>").append(esc(str(product, "descr"))).append("</h2>");
        html.append("<p>").append(esc(str(product, "subDescr"))).append("</p><table>");
        row(html, "Código", str(product, "cod"));
        row(html, "Marca", str(product, "marca"));
        row(html, "Unidade", str(product, "un") + " (" + str(product, "convCx") + " " + str(product, "segUn") + ")");
        row(html, "EAN", str(product, "ean"));
        row(html, "Preço", "R$ " + price.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',') + " (" + tableName + ")");
        row(html, "Estoque", stock == null ? "-" : str(stock, "qtEst"));
        row(html, "Desconto máximo", str(product, "descMax") + "%");
        if (family != null) row(html, "Família", str(family, "familia"));
        for (JsonObject link : tables.get("produto_escalonado")) {
            if (!str(link, "produto").equals(productId) || !str(link, "filial").equals(subsidiary)) continue;
            for (JsonObject range : tables.get("faixa_escalonado")) {
                if (str(range, "idEscalonado").equals(str(link, "idEscalonado")) && str(range, "filial").equals(subsidiary)) {
                    row(html, "A partir de " + str(range, "faixa") + " un.", str(range, "desconto") + "% de desconto");
                }
            }
        }
        return html.append("</table></body></html>").toString();
    }

    private static void row(StringBuilder html, String label, String value) {
        html.append("<tr><th>").append(esc(label)).append("</th><td>").append(esc(value)).append("</td></tr>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    synchronized JsonArray versions(String channel) {
        JsonObject all = seed.getAsJsonObject("versoes");
        return all.has(channel) ? all.getAsJsonArray(channel).deepCopy() : new JsonArray();
    }

    synchronized List<JsonObject> orders() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : orders) copy.add(o.deepCopy());
        return copy;
    }

    synchronized List<JsonObject> notifications() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : notifications) copy.add(o.deepCopy());
        return copy;
    }

    synchronized List<StubServer.Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    // ---- helpers ----

    private JsonObject find(String table, String key, String value, String key2, String value2) {
        for (JsonObject row : tables.get(table)) {
            if (str(row, key).equals(value) && (key2 == null || str(row, key2).equals(value2))) return row;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static BigDecimal num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return BigDecimal.ZERO;
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            return p.isNumber() ? p.getAsBigDecimal() : new BigDecimal(p.getAsString().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }
    }
}
