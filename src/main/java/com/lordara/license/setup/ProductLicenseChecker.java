/*
 * Validates a list of LicenseInfo product entries and reports problems as console messages,
 * alongside static helpers that load and cache the product list. getProducts fills a shared static
 * cache once, preferring a file named products in the working directory over a jar resource of the
 * same name, and parseProducts turns a stream into the list. An instance works on its own list
 * holding what copy() returns for each entry, folds the COMMON entry into the others during
 * construction, and records in valid whether COMMON existed. validate, checkDuplicates and
 * checkInputPresent then print labelled messages to output and return whether no blocking error
 * was found.
 */
package com.lordara.license.setup;

import com.lordara.license.LocalSystem;
import com.lordara.license.cons.OutputHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 부분제품 정보를 검증한다.
 */

public class ProductLicenseChecker {
    /**
     * Working list owned by this checker; after construction it no longer contains the COMMON
     * entry if there was one.
     */
    public ArrayList products = null;
    /**
     * The argument must be non-null and hold only LicenseInfo objects, or the size call or cast
     * throws. A new list is built, so removing COMMON later leaves the caller's list untouched.
     */
    public ProductLicenseChecker(ArrayList products, OutputHandle output){
        this.products = new ArrayList();
        for (int i=0; i<products.size();i++){
            this.products.add(((LicenseInfo)products.get(i)).copy());
        }
        // Runs before output is assigned, which works because the merge prints nothing; valid ends
        // up true only if a COMMON entry was found.
        this.valid = mergeCommonEntries();
        this.output = output;
    }

    /**
     * Replaced by setProductsUrl and read by getProductsUrl; the checks in this class do not use
     * it.
     */
    public static String productsUrl = "http://demo.product-host.example/license/products";

    public static String setProductsUrl(String url){
        productsUrl = url;
        return productsUrl;
    }
    public static ArrayList loadProducts(InputStream is){
        return parseProducts(is);
    }


    /**
     * Shared static cache read and filled by getProducts; null means nothing has been loaded or
     * the last parse returned null, so the next getProducts call tries again.
     */
    public static ArrayList cachedProducts = null;
    public static ArrayList setCachedProducts(ArrayList products){
        cachedProducts = products;
        return cachedProducts;
    }

    /**
     * Reads the stream to its end in 2048-byte chunks, decodes the bytes with the platform default
     * charset and hands the text to ConsoleUtil.parseLicenses. Any exception, including one from a
     * null stream, is printed and yields null, and the finally block closes the stream while
     * ignoring close failures.
     */
    public static ArrayList parseProducts(InputStream is){
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int c=0;
            byte[] b = new byte[2048];

            while ((c = is.read(b)) != -1){
                baos.write(b, 0, c);
                baos.flush();
            }

            String xml = new String(baos.toByteArray());
            return new ConsoleUtil().parseLicenses(xml);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            try{is.close();}catch(Exception e){}
        }
        return null;
    }

    /**
     * Holds the most recent loader thread so startCacheLoad can tell whether one is still running.
     */
    public static ProductLoader cacheThread = null;

    public static void startCacheLoad(){
        // A new low-priority ProductLoader thread starts only while the cache is empty and no
        // earlier loader thread is still alive, so repeated calls do not stack threads.
        if (cachedProducts == null && (cacheThread == null || !cacheThread.isAlive())){
            cacheThread = new ProductLoader();
            cacheThread.setName("INIProductsInfo.cache");
            cacheThread.setPriority(Thread.MIN_PRIORITY);
            cacheThread.start();
        }
    }

    /**
     * Returns the cached list, loading it on first use. The file is resolved against the current
     * working directory; if it cannot be opened, the jar resource is used instead. A failed parse
     * leaves the cache null, so a later call repeats the whole lookup.
     */
    public static ArrayList getProducts(){
        if (cachedProducts == null){
            File cacheFile = new File("products");
            if (cacheFile.exists()){
                try{FileInputStream fis = new FileInputStream(cacheFile);
                    cachedProducts = parseProducts(fis);
                    // 파일을 열었으면 파싱 결과와 상관없이 jar 내부 정보는 읽지 않는다.
                    return cachedProducts;
                } catch (Exception e){}
            }
            cachedProducts = parseProducts(LocalSystem.getLocalJarInputStream("products"));

        }
        return cachedProducts;
    }

    public static String getProductsUrl(){
        return productsUrl;
    }

    /*
    공통부(COMMON) 입력 여부. 생성 시 mergeCommonEntries()의 결과로 정해진다.
    */
    public boolean valid=false;

    public OutputHandle output = null;

    /**
     * Reports the missing COMMON entry only through the valid flag set by the constructor; it does
     * not look at the current list.
     */
    public final boolean checkInputPresent(){
        if (!valid){
            try{
                output.println("[필수] 공통부 입력이 누락되었습니다. \n\t=> 필수 입력부 입니다.\n\t=> 공통부 입력을 선택하여 데이터를 입력하십시오.");
            } catch (Exception e){ e.printStackTrace (); }
            return false;
        }
        return true;
    }


    /*
    모든 부분제품의 정보가 누락되지 않았는지 확인한다.
    */
    public final boolean validate(){
        // Every check below runs even after a failure, so all messages for all products print in
        // one pass. Only the domain, host IP, validity period and API results decide the return
        // value, while service names and check periods only warn.
        boolean valid = false;

        //------------------
        // 부분제품 도메인명 입력
        boolean domains = true;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            String domain = curLi.getDomain();
            boolean domainValid = (domain != null && !domain.trim().equals(""));
            if (!domainValid) {
                // 도메인명 없음
                try{
                    output.println("[필수] "+curLi.getLicenseId()+"의 도메인명 입력이 누락되었습니다. \n\t=> 이 항목은 필수 입력사항입니다.\n\t=> 공통부 입력을 권장합니다.");
                } catch (Exception e){ e.printStackTrace (); }
                domains = false;
            }
        }

        //------------------
        // 부분제품 서비스명 입력
        checkServiceNames();

        //----------------------------
        // 검증주기 입력
        checkVerifyInputs();

        //----------------------------
        // 호스트IP검증
        // 시작일자/종료일자 검증
        // API검증
        // 에서 검출된 오류 조합
        boolean hostIpValid = checkHostIpLevel();
        // Starts the combined result: for example, one product without a domain makes domains
        // false, so valid stays false whatever the later checks return.
        if (domains && hostIpValid) valid=true; // 도메인명과 호스트IP 정보가 모두 유효한 경우

        // The next two steps just AND each result into valid: true, true, true gives true, while
        // any single false gives false.
        boolean validPeriod = checkValidPeriod();
        if (valid && validPeriod) valid = true;
        else valid = false;

        boolean apiLevel = checkApiLevel();
        if (valid && apiLevel) valid = true;
        else valid = false;

        return valid;
    }

    /*
        중복체크.
        0. 최소한 한가지 이상의 접근 정책 또는 "허용 정보 텍스트"는 있어야 한다.
        1. 동일 제품끼리는 적어도 하나가 호스트IP검증레벨 [차단](2)이어야 한다.
        2. 동일 제품의 IP 입력값이 중복되어서는 안된다.
    */
    public final boolean checkDuplicates(){
        boolean valid = true;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);

            // A policy counts as defined only when its level is not -1 and its matching value is
            // set; the date policy also needs both dates. An entry with none of the four policies
            // and no text fails rule 0.
            boolean apiDefined = (curLi.getCheckAccessLevel()!=-1 && curLi.getGrantAccess()!=null);
            boolean domainDefined = (curLi.getBlockAccessLevel()!=-1 && curLi.getBlockAccess()!=null);
            boolean moreDefined = (curLi.getCheckValidDateLevel()!=-1 && curLi.getValidDateBegin()!=null && curLi.getValidDateEnd()!=null);
            boolean ipDefined = (curLi.getCheckIpLevel()!=-1 && curLi.getIpAddresses()!=null);
            boolean termsDefined = curLi.getText()!=null;
            if (!apiDefined && !domainDefined && !moreDefined && !ipDefined && !termsDefined) {
                // 오류검출
                try{
                    output.println("[오류(정책준수)] 제품("+curLi.getLicenseId()+")의 제한 정책이 없고 \"허용 정보 텍스트\"항목 입력이 없습니다. \n\t=> 제한 정책이 빠져있는지 확인하십시오. \n\t=> 제한 정책이 없는것이 맞다면 \"허용 정보 텍스트\"항목을 입력하여야 합니다.");
                } catch (Exception e){ e.printStackTrace(); }
                valid = false;
            }

            // Starting at i and skipping i itself visits each unordered pair once, so a clash
            // between entries 0 and 2 is reported once, not twice.
            for (int j=i; j<products.size();j++){
                if (i==j) continue;
                LicenseInfo nxtLi = (LicenseInfo)products.get(j);
                if (curLi.getLicenseId().equals(nxtLi.getLicenseId())){
                    // Level 2 is the block level named in the method comments. Two entries with
                    // the same id where neither is at level 2 are an ambiguous mapping; if at
                    // least one is at level 2, the pair moves on to the IP comparison.
                    if (curLi.getCheckIpLevel()!=2 && nxtLi.getCheckIpLevel()!=2){
                        // 중복정보
                        // domain중복검출 - 오류
                        try{
                            output.println("[오류(치명적)] 동일 제품("+curLi.getLicenseId()+")에 맵핑할 대상이 모호합니다. \n\t=> 호스트IP검증레벨이 [검증안함] 상태인 하나 이상의 동일제품은 존재할 수 없습니다.\n\t=> 불필요한 동일제품 정보는 삭제하십시오.");
                        } catch (Exception e){ e.printStackTrace(); }
                        valid = false;
                    } else {
                        // domain 중복
                        // IP 주소 중복검출 - 오류
                        List curIPAddresses = curLi.getIpAddresses();
                        List nxtIPAddresses = nxtLi.getIpAddresses();
                        // When either entry has no IP list, the pair is not compared and counts as
                        // fine.
                        if (curIPAddresses!=null && nxtIPAddresses!=null){
                            ArrayList cur = new ArrayList();
                            ArrayList nxt = new ArrayList();
                            for (int k=0; k<curIPAddresses.size();k++){
                                // '|'로 구분된 각 IP에서 '#' 이후를 잘라낸다.
                                String curIp = (String)curIPAddresses.get(k);

                                StringTokenizer autoIPs = new StringTokenizer(curIp, "|");
                                while (autoIPs.hasMoreTokens()){
                                    String curAutoIP = autoIPs.nextToken();
                                    int found = curAutoIP.indexOf("#");
                                    if (found != -1){
                                        curAutoIP = curAutoIP.substring(0, found);
                                    }
                                    cur.add(curAutoIP);
                                }
                            }
                            for (int k=0; k<nxtIPAddresses.size();k++){
                                // '|'로 구분된 각 IP에서 '#' 이후를 잘라낸다.
                                String nxtIp = (String)nxtIPAddresses.get(k);

                                StringTokenizer autoIPs = new StringTokenizer(nxtIp, "|");
                                while (autoIPs.hasMoreTokens()){
                                    String curAutoIP = autoIPs.nextToken();
                                    int found = curAutoIP.indexOf("#");
                                    if (found != -1){
                                        curAutoIP = curAutoIP.substring(0, found);
                                    }
                                    nxt.add(curAutoIP);
                                }
                            }

                            for (int k=0; k<cur.size();k++){
                                for (int l=0; l<nxt.size();l++){
                                    String curIp = (String)cur.get(k);
                                    String nxtIp = (String)nxt.get(l);

                                    if (curIp.equals(nxtIp)){
                                        // IP Duplicated!
                                        try{
                                            output.println("[오류(치명적)] 동일 제품("+curLi.getLicenseId()+")에 맵핑할 대상이 모호합니다. \n\t=> 동일 제품에 등록된 IP가 같습니다 - \""+curIp+"\"");
                                        } catch (Exception e){ e.printStackTrace(); }
                                        valid = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return valid;
    }

    /*
     * 공통부(COMMON) 정보를 나머지 부분제품에 적용하고 목록에서 제거한다.
     * 공통부가 없으면 false를 돌려준다.
     */
    public final boolean mergeCommonEntries(){
        // Only the first entry whose id is exactly COMMON is used, and every entry needs a
        // non-null id since equals is called on it.
        LicenseInfo common = null;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            if (curLi.getLicenseId().equals("COMMON")){
                common = curLi;
                break;
            }
        }
        if (common == null) return false;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            if (!curLi.getLicenseId().equals("COMMON")){
                curLi.mergeFrom(common);
            }
        }
        // Removing COMMON after the merge keeps it out of every later check, so validate and
        // checkDuplicates never report on it.
        products.remove(common);
        return true;
    }

    /**
     *  각 부분제품별 서비스(용도)명 입력.
     */
    public final void checkServiceNames(){
        // Only prints recommendations and returns nothing; a null or blank service counts as
        // missing, and the message then shows the raw value, such as null.
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            String service = curLi.getService();
            boolean serviceValid = (service != null && !service.trim().equals(""));
            if (!serviceValid) {
                try{
                    output.println("[권장] "+curLi.getLicenseId()+"("+curLi.getService()+")의 서비스(용도)명 입력이 누락되었습니다. \n\t=> 차후 관리를 위하여 입력을 권장합니다.");
                } catch (Exception e){ e.printStackTrace (); }
            }
        }
    }

    /**
     *  각 부분제품별 검증주기 입력.
     */
    public final void checkVerifyInputs(){
        // Likewise advisory only: a blank or null check period is reported but never fails
        // validation.
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            String verify = curLi.getCheckPeriod();
            boolean verifyValid = (verify != null && !verify.trim().equals(""));
            if (!verifyValid) {
                try{
                    output.println("[권장] "+curLi.getLicenseId()+"("+curLi.getService()+")의 검증주기 입력이 누락되었습니다. \n\t=> 입력값이 없으면 기본(런타임시 최초에만수행)으로 인식합니다.");
                } catch (Exception e){ e.printStackTrace (); }
            }
        }
    }

    /**
     *  호스트IP검증레벨을 [차단]으로 설정하였을 때 입력된 호스트IP 값이 없으면 오류.
     */
    public final boolean checkHostIpLevel(){
        boolean valid = true;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            // Only entries at level 2 are checked, and only for a null address list; an empty list
            // passes.
            boolean isChecked = (curLi.getCheckIpLevel()==2);
            if (isChecked) {
                boolean hostIPValid = (curLi.getIpAddresses() != null);
                if (!hostIPValid) {
                    // 오류검출
                    try{
                        output.println("[오류] "+curLi.getLicenseId()+"("+curLi.getService()+")의 호스트IP검증레벨을 [차단]으로 설정하였지만 등록된 호스트IP 값이 없습니다.\n\t=> 검증수준을 낮추거나 대상 호스트IP를 입력하십시오.\n\t=> 이 값을 무시할 경우 검증안함(0)으로 인식합니다.");
                    } catch (Exception e){ e.printStackTrace (); }
                    valid = false;
                }
            }
        }
        return valid;
    }

    /*
     * 유효기간검증레벨을 [차단]으로 설정하였을 때 [시작일]과 [종료일] 값이 입력되지 않았으면 오류.
     * 현재 시스템날짜가 [시작일] - [종료일]의 범위에 해당하지 않으면 오류 메시지를 출력한다.
     */
    public final boolean checkValidPeriod(){
        boolean valid = true;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            // Entries at other levels skip the date checks entirely. A missing begin date is
            // reported before a missing end date, so an entry lacking both gets only the
            // begin-date message.
            boolean isChecked = (curLi.getCheckValidDateLevel()==2);
            if (isChecked) {
                // Compared against the current system time, so the same entry can pass today and
                // print the out-of-range message after its end date.
                Date today = new Date();
                Date beginDt = curLi.getValidDateBegin();
                Date endDt = curLi.getValidDateEnd();
                if (beginDt == null) {
                    // 오류검출[시작일] 지정값이 없음.
                    try{
                        output.println("[오류] "+curLi.getLicenseId()+"("+curLi.getService()+")의 유효기간검증레벨을 [차단]으로 설정하였지만 설정된 유효기간[시작]일이 없습니다.\n\t=> 검증수준을 낮추거나 대상 유효기간[시작]일을 입력하십시오.\n\t=> 이 값을 무시할 경우 검증안함(0)으로 인식합니다.");
                    } catch (Exception e){ e.printStackTrace (); }
                    valid = false;
                } else if (endDt == null) {
                    // 오류검출[종료일] 지정값이 없음.
                    try{
                        output.println("[오류] "+curLi.getLicenseId()+"("+curLi.getService()+")의 유효기간검증레벨을 [차단]으로 설정하였지만 설정된 유효기간[종료]일이 없습니다.\n\t=> 검증수준을 낮추거나 대상 유효기간[종료]일을 입력하십시오.\n\t=> 이 값을 무시할 경우 검증안함(0)으로 인식합니다.");
                    } catch (Exception e){ e.printStackTrace (); }
                    valid = false;
                } else if (today.compareTo(beginDt) <0 || today.compareTo(endDt)>0) {
                    // 메시지만 출력하고 검증 결과는 바꾸지 않는다.
                    try{
                        output.println("[오류] "+curLi.getLicenseId()+"("+curLi.getService()+")의 유효기간검증레벨을 [차단]으로 설정하였지만 설정된 유효기간은 현재 시스템날짜에 유효하지 않습니다.\n\t=> 검증수준을 낮추거나 유효한 날짜를 입력하십시오.");
                    } catch (Exception e){ e.printStackTrace (); }
                }
            }
        }
        return valid;
    }

    /*
     * API검증레벨을 [차단]으로 설정하였을 때 등록된 [API] 값이 입력되지 않았으면 오류
     */
    public final boolean checkApiLevel(){
        boolean valid = true;
        for (int i=0; i<products.size();i++){
            LicenseInfo curLi = (LicenseInfo)products.get(i);
            // Like the host IP check: level 2 with a null grant list fails, while an empty list is
            // accepted.
            boolean isChecked = (curLi.getCheckAccessLevel()==2);
            if (isChecked) {
                boolean apiValid = (curLi.getGrantAccess() != null);
                if (!apiValid) {
                    // 오류검출
                    try{
                        output.println("[오류] "+curLi.getLicenseId()+"("+curLi.getService()+")의 API검증레벨을 [차단]으로 설정하였지만 설정된 등록된 API가 없습니다.\n\t=> 검증수준을 낮추거나 해당 API를 입력하십시오.\n\t=> 이 값을 무시할 경우 검증안함(0)으로 인식합니다.");
                    } catch (Exception e){ e.printStackTrace (); }
                    valid = false;
                }
            }
        }
        return valid;
    }

}
