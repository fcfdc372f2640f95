/*
 * Fetches JSON from a lookup service and reshapes it into strings. A URL template from the base
 * class has each placeholder replaced, in order, by the URL-encoded value of the next stored
 * parameter. The result is made absolute with the configured location when it has no scheme,
 * posted through the base class's URL handler, and the reply is parsed as a JSON object or array.
 * The lookup methods then return that JSON as it is, flatten an array of objects into one
 * key-to-value object, or turn it into rows of value lists. The main method sets all of this from
 * command-line flags and prints the result.
 */
package com.fs.dev.strok.service;

import com.fs.bean.util.OrderedProperties;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * TheLookup class lookup up all configured objects and lists.
 * Use JSONObject, JSONArray and JSONParser for process.
 */
public class TheLookup extends ServiceHandler {
    
    /**
     * Name-to-value parameters that fill the URL placeholders; addParameter or getParameters
     * creates it on first use, so it is null until one of them runs.
     */
    private Map params;
    

    public TheLookup() {
        super();
    }

    public TheLookup(String method) {
        super(method);
    }
    
    public TheLookup(String method,String url) {
        super(method,url);
    }
    
    
    /**
     * Each flag reads the argument after it when there is one, and a flag in the last position is
     * ignored. Parameters from -pr accumulate in the order given. After parsing, the option
     * chooses between the raw lookup ("look"), category rows ("cat", which needs -cat), or, for
     * any other value or none, the key-to-value flattening.
     */
    public static void main(String[] args) {
        
        try {
            
            if (args.length > 0) {
                
                String keyField = null;
                String valueField = null;
                String categoryKey = null;
                String option=null;
                String categoryFields = null;
                TheLookup look = new TheLookup();
                
                int isz = args.length;
                for (int i=0; i<isz; i++) {
                    String para = args[i];
                    if (para.equalsIgnoreCase("-url")) {
                        if (args.length > i + 1) {
                            look.setUrl(args[i+1]);
                        }
                    } else if (para.equalsIgnoreCase("-l")) {
                        if (args.length > i + 1) {
                            look.setLocation(args[i+1]);
                        }
                    } else if (para.equalsIgnoreCase("-bu")) {
                        if (args.length > i + 1) {
                            look.setBasicUser(args[i+1]);
                        }
                    } else if (para.equalsIgnoreCase("-bp")) {
                        if (args.length > i + 1) {
                            look.setBasicPassword(args[i+1]);
                        }
                    }else if (para.equalsIgnoreCase("-sr")) {
                        if (args.length > i + 1) {
                            look.setSystemRegistry(args[i+1]);
                        }
                    }  else if (para.equalsIgnoreCase("-keyf")) {
                        if (args.length > i + 1) {
                            keyField = args[i + 1];
                        }
                    } else if (para.equalsIgnoreCase("-valf")) {
                        if (args.length > i + 1) {
                            valueField = args[i + 1];
                        }
                    } else if (para.equalsIgnoreCase("-cat")) {
                        if (args.length > i + 1) {
                            categoryKey = args[i + 1];
                        }
                    } else if (para.equalsIgnoreCase("-opt")) {
                        if (args.length > i + 1) {
                            option = args[i + 1];
                        }
                    } else if (para.equalsIgnoreCase("-catf")) {
                        if (args.length > i + 1) {
                            categoryFields = args[i + 1];
                        }
                    } else if (para.equalsIgnoreCase("-holder")) {
                        if (args.length > i + 1) {
                            look.setPlaceHolder(args[i + 1]);
                        }
                    } else if (para.equalsIgnoreCase("-pr")) {
                        if (args.length > i + 1) {
                            String paramName = args[i + 1];
                            // For example, -pr id=42 yields name "id" and value "42"; an entry
                            // with no '=' or with '=' first, such as "=42", is dropped because idx
                            // must be above zero.
                            int idx = paramName!=null?paramName.indexOf("="):-1;
                            if (idx>0) {
                                String name = paramName.substring(0,idx);
                                String value = paramName.substring(idx+1);
                                look.addParameter(name,value);
                            }
                        }
                    }
                    
                }
                
                // getUrl here already has the placeholders replaced, so the printed URL is the one
                // that will be requested.
                String url = look.getUrl();
                System.out.println("lookup url =>>>> " + url);
                if (url!=null && url.trim().length()>0) {
                    System.out.println("option = " + option);
                    String result = null;
                    if ("look".equalsIgnoreCase(option)) {
                        result = look.lookup();
                    } else if ("cat".equalsIgnoreCase(option)) {
                        // Without -cat the result stays null and "result > null" is printed.
                        if (categoryKey!=null) {
                            // Default column names, used when -catf is absent; -catf takes a
                            // comma-separated list, so "a,b" becomes {"a","b"}.
                            String [] fields = new String[] {"countrycode","countrytname","countryename"};
                            if (categoryFields!=null) {
                                fields = categoryFields.split(",");
                            }
                            result = look.lookupCategory(categoryKey, fields);
                        }
                    } else {
                        result = look.lookup(keyField, valueField, categoryKey);
                    }
                    System.out.println("result > " + result);
                }
                
            } else {
                usage();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
        
    }
    
    public static void usage() {
        System.out.println("USAGE : " + TheLookup.class);
        System.out.println("\t-url lookup url");
        System.out.println("\t-l  location (host or server)");
        System.out.println("\t-bu basic user");
        System.out.println("\t-bp basic password");
        System.out.println("\t-sr system registry code");
        System.out.println("\t-keyf key field name");
        System.out.println("\t-valf value field name");
        System.out.println("\t-cat category key name");
        System.out.println("\t-holder place holder(default=#)");
        System.out.println("\t-pr parameter name=value");
    }
    
    

    
    /**
     * Builds one JSON object that maps each row's key-field value to its value-field value. When a
     * field name is null or blank, it is taken from the row's key iterator: the first key for the
     * key field and the next key for the value field. Because the parameters themselves are
     * overwritten, names chosen from the first row are reused for every later row. Rows sharing a
     * key value overwrite earlier ones, and each element must be a JSONObject or the cast throws.
     */
    protected String serializeJSONArray(JSONArray ary, String keyField, String valueField) {
        JSONObject result = new JSONObject();
        int isz = ary.size();
        for (int i=0; i<isz; i++) {
            JSONObject json = (JSONObject) ary.get(i);
            if ((keyField==null || keyField.trim().length()<=0) ||  (valueField==null || valueField.trim().length()<=0)) {
                Iterator it = json.keySet().iterator();
                if (keyField==null || keyField.trim().length()<=0) {
                    if (it.hasNext()) keyField = (String)it.next();
                } else if (it.hasNext()) {
                    it.next();
                }
                if (valueField==null || valueField.trim().length()<=0) {
                    if (it.hasNext()) valueField = (String)it.next();
                }
            }
            // A field missing from the row yields null from get, so null can end up as a key or a
            // value.
            result.put(json.get(keyField), json.get(valueField));
        }
        return result.toJSONString();
    }

    
    /**
     * Produces {rowTag:[{cellTag:[...]}, ...]} with one row per array element. With fields such as
     * {"code","name"}, each cell lists those values in that order, with null where a row lacks
     * one. With no fields, it lists all of the row's values in the object's key iteration order.
     */
    protected String serializeJSONCategory(JSONArray ary, String rowTag, String cellTag, String... fields) {
        JSONObject result = new JSONObject();
        
        JSONArray rows = new JSONArray();
        result.put(rowTag, rows);
        
        
        int isz = ary.size();
        for (int i=0; i<isz; i++) {
            JSONArray cell = new JSONArray();
            JSONObject json = (JSONObject) ary.get(i);
            
            if (fields!=null && fields.length>0){
                for (String f:fields){
                    cell.add(json.get(f));
                }
            } else {
                Iterator it = json.keySet().iterator();
                while (it.hasNext()){
                    Object key = it.next();
                    Object value = json.get(key);
                    cell.add(value);
                }
            }
            
            JSONObject jsoncell = new JSONObject();
            jsoncell.put(cellTag, cell);
            rows.add(jsoncell);
            
        }
        return result.toJSONString();
    }

    /**
     * Null names or values are ignored, and a repeated name replaces its earlier value in the map.
     */
    public void addParameter(String name,String value){
        if (name==null || value==null) return;
        if (params==null){
            params = new OrderedProperties();
        }
        this.params.put(name, value);
    }

    /**
     * Creates the map on the first call so callers, including getUrl, never get null.
     */
    public Map getParameters() {
        if (this.params==null) {
            this.params = new OrderedProperties();
        }
        return this.params;
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        Map prms = getParameters();
        Iterator pit = prms.keySet().iterator();
        StringBuilder buf = new StringBuilder();

        int index = url==null?-1:url.indexOf(getPlaceHolder());

        // Only a placeholder after the first character is replaced. One at position zero, whether
        // at the start of the URL or directly after a replaced one (as in "##"), ends the loop,
        // and the remaining text, placeholder included, is appended unchanged.
        if (index>0){
            while (index>0){
                buf.append(url.substring(0,index));
                if (pit.hasNext()){
                    Object key = pit.next();
                    Object para = prms.get(key);
                    String data = para.toString();
                    try {
                        // URLEncoder uses form encoding, which turns spaces into '+'; replacing
                        // them gives %20 as used in paths. A literal plus is already encoded as
                        // %2B, so the replace leaves it alone.
                        data = URLEncoder.encode(para.toString(),"UTF-8")
                                        .replace("+", "%20");
                    } catch(Exception ex){
                        ex.printStackTrace();
                    }
                    // A blank value inserts nothing, so the placeholder simply disappears.
                    buf.append(para==null?"":para.toString().trim().length()<=0?"":data);
                }
                url = url.substring(index+getPlaceHolder().length());
                index = url.indexOf(getPlaceHolder());
            }
            buf.append(url);
            return buf.toString();
        }

        return url;
    }

    

    @Override
    public String getResourceLocator() {
        return getResourceLocator(getUrl());
    }

    public String getResourceLocator(String url) {
        
        if (url!=null && url.trim().length()>0) {
            try {
                URI uri = new URI(url);
                if (uri.getScheme()!=null && uri.getScheme().trim().length()>0) {
                    return url;
                }
                return getLocation() + url;
            } catch(Exception ex){
                ex.printStackTrace();
            }
        }
        if (getLocation()!=null && getLocation().trim().length()>0) {
            return getLocation() + url;
        }
        return url;
    }
    
    
    public Object lookingup() throws Exception {
        return lookingup(getUrl());
    }
    
    /**
     * Posts to the resolved locator, prints the round-trip time, and parses a non-blank reply. A
     * reply that parses to a JSON object or array is returned, while a blank reply or a scalar
     * such as a number or string gives null. Malformed JSON throws the parser's exception to the
     * caller.
     */
    public Object lookingup(String url) throws Exception {
        String locator = getResourceLocator(url);
        System.out.println("post : " + locator);
        long st1 = System.currentTimeMillis();
        String response = getURLHandler().post(locator, null);
        long st2 = System.currentTimeMillis();
        System.out.println("lookup - response time " + (st2-st1) + " msecs. : " + response);
        if (response!=null && response.trim().length()>0) {
            Object jsonObject = new JSONParser().parse(response);
            if (jsonObject instanceof JSONObject || jsonObject instanceof JSONArray) {
                return jsonObject;
            }
        }
        return null;
    }
    

    public String lookup() throws Exception{
        return lookup(getUrl());
    }

    /**
     * Returns the reply serialized again, or "{}" when lookingup gives null.
     */
    public String lookup(String url) throws Exception{
        Object jsonObject = lookingup(url);
        if (jsonObject!=null) {
            if (jsonObject instanceof JSONObject) {
                return ((JSONObject)jsonObject).toJSONString();
            } else if (jsonObject instanceof JSONArray) {
                return ((JSONArray)jsonObject).toJSONString();
            }
        }
        return "{}";
    }
    
    public String lookup(String keyField, String valueField, String categoryKey) throws Exception{
        return lookup(getUrl(),keyField,valueField,categoryKey);
    }
    
    /**
     * For an object reply, the value under categoryKey is flattened when it is an array;
     * otherwise, including when categoryKey is blank, the whole object is returned as JSON. An
     * array reply is flattened directly, so [{"id":1,"n":"A"}] with key "id" and value "n" gives
     * {"1":"A"}.
     */
    public String lookup(String url,String keyField, String valueField, String categoryKey) throws Exception{
        Object jsonObject = lookingup(url);
        if (jsonObject!=null) {
            if (jsonObject instanceof JSONObject) {
                JSONObject json = (JSONObject)jsonObject;
                if (categoryKey!=null && categoryKey.trim().length()>0) {
                    Object js = json.get(categoryKey);
                    if (js instanceof JSONArray) {
                        return serializeJSONArray((JSONArray)js, keyField, valueField);
                    }
                }
                return json.toJSONString();
            } else if (jsonObject instanceof JSONArray) {
                return serializeJSONArray((JSONArray)jsonObject, keyField, valueField);
            }
        }
        return "{}";
    }

    /**
     * Uses the "rows" and "cell" tags.
     */
    public String lookupCategory(String categoryKey, String... fields) throws Exception {
        return lookupCategory(getUrl(), categoryKey, "rows", "cell", fields);
    }

    public String lookupCategory(String url, String categoryKey, String... fields) throws Exception {
        return lookupCategory(url, categoryKey, "rows", "cell", fields);
    }

    /**
     * Chooses the data the same way as the key-value lookup, but arrays become rows of cells;
     * blank tags fall back to "rows" and "cell".
     */
    public String lookupCategory(String url, String categoryKey, String rowTag, String cellTag, String... fields) throws Exception{
        Object jsonObject = lookingup(url);
        if (jsonObject!=null) {
            if (jsonObject instanceof JSONObject) {
                JSONObject json = (JSONObject)jsonObject;
                if (categoryKey!=null && categoryKey.trim().length()>0) {
                    Object js = json.get(categoryKey);
                    if (js instanceof JSONArray) {
                        return serializeJSONCategory(
                            (JSONArray)js, 
                            rowTag!=null && rowTag.trim().length()>0?rowTag:"rows",
                            cellTag!=null && cellTag.trim().length()>0?cellTag:"cell",
                            fields);
                    }
                }
                return json.toJSONString();
            } else if (jsonObject instanceof JSONArray) {
                return serializeJSONCategory(
                    (JSONArray)jsonObject, 
                    rowTag!=null && rowTag.trim().length()>0?rowTag:"rows",
                    cellTag!=null && cellTag.trim().length()>0?cellTag:"cell",
                    fields);
            }
        }
        return "{}";
    }
}
