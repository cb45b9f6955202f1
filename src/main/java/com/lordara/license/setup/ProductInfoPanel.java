/*
 * Provides a console panel for editing a product licence's grant texts, check period, four
 * verification levels, allowed hosts, allowed and blocked API lists and validity dates. The
 * constructor builds the input widgets and registers them. loadConfig copies the LicenseInfo held
 * in currentConfig into the widgets, and popPanel copies the widgets back into currentConfig when
 * the panel is left. The check period is kept as text such as "once", "everytime" or a prefix like
 * "hour:" followed by the typed value, and each level is kept as the selector position minus one.
 * Both savedConfig and currentConfig must be assigned before loadConfig or popPanel runs, and
 * popPanel offers to copy currentConfig into savedConfig only when the two differ.
 */
package com.lordara.license.setup;

import com.lordara.license.KSDateFormat;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.ConsoleSystem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 제품 정보 입력 패널.
 * 제품이 정상적으로 동작할 수 있는 라이센스 정보 (라이센스 관련 설정) 를 입력하는 메뉴
 */

public class ProductInfoPanel extends BasePanel {

    /**
     * Last confirmed settings; popPanel compares currentConfig against it and overwrites it
     * through copyFrom only after the user agrees to save.
     */
    public LicenseInfo savedConfig = null;
    /**
     * Working copy that loadConfig reads into the widgets and popPanel writes back; it must be set
     * before either method runs, since both call its methods directly.
     */
    public LicenseInfo currentConfig = null;

    public DeletableInput	domainField	= null;
    public DeletableInput	serviceField 	= null;
    public DeletableInput	textField 		= null;
    public DeletableInput	infoField     	= null;

    /**
     * The hour, day, month and probability entries collect a typed value, kept in enteredValues
     * under the entry's label, which popPanel appends after the matching prefix.
     */
    public ComboSelect 	periodSelector = null;
    public ComboSelect		ipLevelSelector = null;
    public ComboSelect		validDateLevelSelector = null;
    public ComboSelect		accessLevelSelector = null;
    public ComboSelect     blockLevelSelector = null;

    public EditableList	ipAddressList = null;
    public EditableList	accessList = null;
    public EditableList	blockAccessList = null;

    /**
     * The entry labels carry dates computed when the panel is built, but popPanel reads the clock
     * again when it turns a preset into a stored date.
     */
    public ComboSelect		beginDateSelector = null;
    public ComboSelect		endDateSelector = null;

    public ProductInfoPanel() {
        super("제품 정보 입력 패널");

        domainField 	= new DeletableInput("도메인명(grant.domain)", "!.라이센스가 허용되는 기관 또는 업체의 대표명을 입력합니다. ex:) 가나다, xx물산, xx주식회사");
        serviceField	= new DeletableInput("서비스명(grant.service)", "!.제품이 동작되는 서비스명을 입력합니다. ex:) 인터넷뱅킹");
        textField		= new DeletableInput("허용 정보 텍스트(grant.text)", "!.라이센스가 허용되는 정보를 입력하십시오. ex:) 입력->\"이 라이센스는 XX회사의 XX서비스에만 허용됩니다\"");
        infoField		= new DeletableInput("제품 정보(grant.info)", "!제품이 설치되는 환경정보와 유형을 입력하십시오. \n ex:) Hardware/OS/Software/Lang/Type/Version ex:) IBMAIX/Unix/WebLogic/Java/SDK/2.2.0");

        // loadConfig selects these entries by position 1 to 6 in this order, so inserting or
        // reordering entries shifts those positions; popPanel matches them by label text instead.
        periodSelector = new ComboSelect("확인주기(check.period)", "!.라이센스 모듈이 동작하는 주기를 선택합니다.");
        periodSelector.addList("런타임시 최초에만");		// 콤보 옵션
        periodSelector.addList("매번 확인");
        periodSelector.addOption("특정시간 경과 이후", "!.시간(x)을 입력하십시오.");
        periodSelector.addOption("특정일수 경과 이후", "!.일수(x)를 입력하십시오.");
        periodSelector.addOption("특정달수 경과 이후", "!.달수(x)를 입력하십시오.");
        periodSelector.addOption("확율적 확인", "!.확율(1/x)을 입력하십시오.");
        periodSelector.emptyExitAllowed = true;
        periodSelector.addList("선택하지 않음");
        periodSelector.cancelOption = "선택하지 않음";

        ipLevelSelector = new ComboSelect("호스트IP검증수준(check.ip.level)", "!.호스트의 IP주소 검증 수준을 선택합니다.");
        validDateLevelSelector
                = new ComboSelect("유효기간검증수준(check.validdate.level)", "!.유효기간 검증 수준을 선택합니다.");
        accessLevelSelector
                = new ComboSelect("API허용검증수준(check.access.level)", "!.API 허용 검증 수준을 선택합니다.");
        blockLevelSelector
                = new ComboSelect("API차단검증수준(block.access.level)", "!.API 차단 검증 수준을 선택합니다.");

        // The three real levels come first so that position minus one gives the stored level:
        // position 1 gives 0 and position 3 gives 2, with the cancel entry added last.
        ipLevelSelector.addList("검증안함");
        ipLevelSelector.addList("경고메세지 출력");
        ipLevelSelector.addList("접근차단");
        ipLevelSelector.addList("선택하지 않음");
        ipLevelSelector.cancelOption = "선택하지 않음";

        validDateLevelSelector.addList("검증안함");
        validDateLevelSelector.addList("경고메세지 출력");
        validDateLevelSelector.addList("접근차단");
        validDateLevelSelector.addList("선택하지 않음");
        validDateLevelSelector.cancelOption = "선택하지 않음";

        accessLevelSelector.addList("검증안함");
        accessLevelSelector.addList("경고메세지 출력");
        accessLevelSelector.addList("접근차단");
        accessLevelSelector.addList("선택하지 않음");
        accessLevelSelector.cancelOption = "선택하지 않음";

        blockLevelSelector.addList("검증안함");
        blockLevelSelector.addList("경고메세지 출력");
        blockLevelSelector.addList("접근차단");
        blockLevelSelector.addList("선택하지 않음");
        blockLevelSelector.cancelOption = "선택하지 않음";

        ipAddressList
                = new EditableList("접근 허용 호스트 목록(grant.ipaddress)", "!.라이센스를 허용할 호스트의 IP주소를 입력합니다.");
        accessList
                = new EditableList("접근 허용 API(grant.access)", "!.허용할 API를 입력합니다. ex:) com.lordara.Test{func1|func2} 함수구분자 -> \"|\"");
        blockAccessList
                = new EditableList("접근 차단 API(block.access)", "!.차단할 API를 입력합니다. ex:) com.lordara.Test{func1|func2} 함수구분자 -> \"|\"");

        // 날짜 선택 항목에 표시할 날짜
        SimpleDateFormat formatter = new KSDateFormat("yyyy.MM.dd");
        // today is used twice below: first for the begin-date label, then advanced year by year
        // for the end-date labels, so the begin label must be built before the loop.
        Calendar today = Calendar.getInstance();		// 오늘
        Calendar oneWeekAgo = Calendar.getInstance();
        oneWeekAgo.add(Calendar.DAY_OF_YEAR, -7);	// 1주일전

        beginDateSelector = new ComboSelect("유효기간 시작일(validdate.begin)", "!.이 제품의 라이센스 유효기간 시작일을 선택합니다.");
        beginDateSelector.addList("현재 날짜(" + formatter.format(today.getTime()) + ")");	// 최초 콤보 옵션
        beginDateSelector.addList("1주일 이전(" + formatter.format(oneWeekAgo.getTime()) + ")");
        beginDateSelector.addOption("직접입력(yyyyMMdd)", "!.yyyyMMdd 형식으로 입력하여 주십시오.");
        beginDateSelector.addList("선택하지 않음");
        beginDateSelector.cancelOption = "선택하지 않음";
        beginDateSelector.emptyExitAllowed = true;

        endDateSelector = new ComboSelect("유효기간 만료일(validdate.end)", "!.이 제품의 라이센스 유효기간 만료일을 선택합니다.");
        // Each pass advances today by one more year, so entry i shows the date i years ahead; the
        // third pass, for example, has added three years. These five entries are the positions 1
        // to 5 that popPanel turns into years.
        for (int i = 1; i <= 5; i++) {
            today.add(Calendar.YEAR, 1);
            endDateSelector.addList((i) + "년 (" + formatter.format(today.getTime()) + ")");
        }
        // Direct entry becomes the sixth entry, which popPanel recognises by number rather than by
        // label.
        endDateSelector.addOption("직접입력(yyyyMMdd)", "!.yyyyMMdd 형식으로 입력하여 주십시오.");
        endDateSelector.addList("선택하지 않음");
        endDateSelector.cancelOption = "선택하지 않음";
        endDateSelector.emptyExitAllowed = true;

        addComponent(domainField);
        addComponent(serviceField);
        addComponent(textField);
        addComponent(infoField);
        addComponent(periodSelector);
        addComponent(ipLevelSelector);
        addComponent(validDateLevelSelector);
        addComponent(accessLevelSelector);
        addComponent(blockLevelSelector);
        addComponent(ipAddressList);
        addComponent(accessList);
        addComponent(blockAccessList);
        addComponent(beginDateSelector);
        addComponent(endDateSelector);

        // Only these three selectors are registered with handleEvent; the level selectors and the
        // lists are not.
        periodSelector.addActionListener(this);
        beginDateSelector.addActionListener(this);
        endDateSelector.addActionListener(this);
    }

    /**
     * 이벤트 발생시 호출 되는 메서드.
     * 직접 입력한 유효기간 날짜의 형식을 확인한다.
     */
    @Override
    public final void handleEvent(ActionEvent evt) {
        // source is compared with equals against each registered selector, so an event from any
        // other source passes through every branch without effect.
        Object source = evt.getSource();
        if (source.equals(periodSelector)) {
            // 확인주기 선택은 별도로 처리하지 않는다
        } else if (source.equals(beginDateSelector)) {
            // 이 제품의 라이센스 유효기간 시작일을 선택하면
            String beginDate = beginDateSelector.getSelected();
            // The check matches the exact label given to addOption, so choosing one of the dated
            // preset entries never reaches the parse step.
            if (beginDate != null && beginDate.equals("직접입력(yyyyMMdd)")) {
                // 직접 입력일때 날짜 형식이 맞는지 확인한다
                String enteredDate = evt.getInput();
                // 입력한 문자열을 Date 객체로 만들어 본다
                SimpleDateFormat formatter = new KSDateFormat("yyyyMMdd");
                try {
                    // Only whether parsing succeeds matters here; the resulting Date is discarded.
                    formatter.parse(enteredDate);
                    // 파싱이 되었으면 입력 한 문자열 그대로 사용
                } catch (Exception ee) {
                    // A failure while printing is rethrown as a RuntimeException that carries only
                    // the original exception's text.
                    try {
                        ConsoleUtil.output.println("입력은 yyyyMMdd(ex:2005년 5월 22일 -> \"20050522\") 양식을 맞춰 입력하십시오.");
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e.toString());
                    }
                    // Waits for Enter so the message can be read before the selection is cleared.
                    ConsoleUtil.waitForEnter(null);
                    beginDateSelector.setSelected(-1);	// 잘못된 입력이므로 선택안된것으로 재인식 시킨다
                }
            }
        } else if (source.equals(endDateSelector)) {
            // 이 제품의 라이센스 유효기간 끝나는 날자를 선택하면
            String endDate = endDateSelector.getSelected();
            // Same validation as the begin date, applied to the end-date selector; a failed parse
            // likewise clears its selection.
            if (endDate != null && endDate.equals("직접입력(yyyyMMdd)")) {
                // 직접 입력일때 날짜 형식이 맞는지 확인한다
                String enteredDate = evt.getInput();
                // 입력한 문자열을 Date 객체로 만들어 본다
                SimpleDateFormat formatter = new KSDateFormat("yyyyMMdd");
                try {
                    formatter.parse(enteredDate);
                    // 파싱이 되었으면 입력 한 문자열 그대로 사용
                } catch (Exception ee) {
                    try {
                        ConsoleUtil.output.println("입력은 yyyyMMdd(ex:2005년 5월 22일 -> \"20050522\") 양식을 맞춰 입력하십시오.");
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e.toString());
                    }
                    ConsoleUtil.waitForEnter(null);
                    endDateSelector.setSelected(-1);	// 잘못된 입력이므로 선택안된것으로 재인식 시킨다
                }
            }
        }
    }

    // 이 작업패널에서는 메인메뉴로 이동할 수 없음을 알린다.
    @Override
    public final void resetPanels(ConsoleSystem processor) {
        // Only prints a notice and waits for Enter; the superclass method is not called, so
        // nothing is reset and the user stays on this panel.
        try {
            ConsoleUtil.output.println("현재 작업패널에서는 메인메뉴로 이동할 수 없습니다.");
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        ConsoleUtil.waitForEnter(null);
    }

    /**
     * Fills the widgets from currentConfig. The four text fields are always overwritten, while
     * selectors and lists change only when a value is present: a null check period, a level of -1
     * or a null list leaves that widget as it was.
     */
    public final void loadConfig() {
        // 다른 화면에서 이 화면이 로드 될때 옵션값들 설정
        domainField.setInput(currentConfig.getDomain());
        serviceField.setInput(currentConfig.getService());
        textField.setInput(currentConfig.getText());
        infoField.setInput(currentConfig.getInfo());
        {
            // Decodes the stored period: "once" and "everytime" pick positions 1 and 2, and the
            // prefixed forms pick 3 to 6 and store the text after the prefix as that entry's typed
            // value. For example, "day:30" selects position 4 and stores "30". An unrecognised
            // string selects nothing.
            String opt = currentConfig.getCheckPeriod();
            if (opt != null) {
                if (opt.equals("once")) {
                    periodSelector.setSelected(1);
                } else if (opt.equals("everytime")) {
                    periodSelector.setSelected(2);
                } else if (opt.startsWith("hour:")) {
                    periodSelector.setSelected(3);					 // 특정시간 경과 후
                    // Each substring offset equals its prefix length: 5 for "hour:", 4 for "day:",
                    // 6 for "month:" and 5 for "prob:".
                    periodSelector.enteredValues.put("특정시간 경과 이후", opt.substring(5));
                } else if (opt.startsWith("day:")) {
                    periodSelector.setSelected(4);					 // 특정일수 경과 후
                    periodSelector.enteredValues.put("특정일수 경과 이후", opt.substring(4));
                } else if (opt.startsWith("month:")) {
                    periodSelector.setSelected(5);					// 특정 달수 경과 후
                    periodSelector.enteredValues.put("특정달수 경과 이후", opt.substring(6));
                } else if (opt.startsWith("prob:")) {					// 확률적 확인
                    periodSelector.setSelected(6);
                    periodSelector.enteredValues.put("확율적 확인", opt.substring(5));
                }
            }
        }
        // A level L selects position L + 1, the inverse of popPanel's position minus one, so level
        // 0 maps to the first entry.
        if (currentConfig.getCheckIpLevel() != -1) {
            ipLevelSelector.setSelected(currentConfig.getCheckIpLevel() + 1);
        }
        if (currentConfig.getCheckValidDateLevel() != -1) {
            validDateLevelSelector.setSelected(currentConfig.getCheckValidDateLevel() + 1);
        }
        if (currentConfig.getCheckAccessLevel() != -1) {
            accessLevelSelector.setSelected(currentConfig.getCheckAccessLevel() + 1);
        }
        if (currentConfig.getBlockAccessLevel() != -1) {
            blockLevelSelector.setSelected(currentConfig.getBlockAccessLevel() + 1);
        }
        // Items are handed over only when a list is present; otherwise the widget keeps the items
        // it already holds.
        if (currentConfig.getIpAddresses() != null) {
            ipAddressList.setItems(currentConfig.getIpAddresses());
        }
        if (currentConfig.getGrantAccess() != null) {
            accessList.setItems(currentConfig.getGrantAccess());
        }
        if (currentConfig.getBlockAccess() != null) {
            blockAccessList.setItems(currentConfig.getBlockAccess());
        }
        /* 라이센스 관련설정: 라이센스 유효기간 시작일 (beginDateSelector) */
        if (currentConfig.getValidDateBegin() != null) {
            // A stored begin date is always shown as direct entry with its yyyyMMdd text, never as
            // a preset, so popPanel later parses that text back into a Date.
            SimpleDateFormat formatter = new KSDateFormat("yyyyMMdd");
            beginDateSelector.setSelected("직접입력(yyyyMMdd)");
            beginDateSelector.enteredValues.put("직접입력(yyyyMMdd)",
                    formatter.format(currentConfig.getValidDateBegin()));
        }
        /* 라이센스 관련설정: 라이센스 유효기간 마지막일 (endDateSelector) */
        if (currentConfig.getValidDateEnd() != null) {
            SimpleDateFormat formatter = new KSDateFormat("yyyyMMdd");
            // The end date takes the same direct-entry form, which popPanel reaches through
            // position 6.
            endDateSelector.setSelected("직접입력(yyyyMMdd)");
            endDateSelector.enteredValues.put("직접입력(yyyyMMdd)",
                    formatter.format(currentConfig.getValidDateEnd()));
        }
    }


    @Override
    public final void popPanel(ConsoleSystem cs) {
        // Every widget is written back into currentConfig first, so the comparison with
        // savedConfig further down sees the edits.
        currentConfig.setDomain(domainField.getInput());
        currentConfig.setService(serviceField.getInput());
        currentConfig.setText(textField.getInput());
        currentConfig.setInfo(infoField.getInput());
        String ckPeriodOpt = periodSelector.getSelected();		// 제품정보 설정: 확인주기
        String checkPeriod = null;
        // Matching is by label. Preset labels map to fixed words, and option labels map to a
        // prefix plus the value typed for that option, so "특정시간 경과 이후" with 12 entered yields
        // "hour:12". The cancel entry, or no selection, leaves checkPeriod null.
        if (ckPeriodOpt != null) {
            if (ckPeriodOpt.equals("런타임시 최초에만")) {
                checkPeriod = "once";
            } else if (ckPeriodOpt.equals("매번 확인")) {
                checkPeriod = "everytime";
            } else if (ckPeriodOpt.equals("특정시간 경과 이후")) { // 특정시간 경과
                String selected = periodSelector.getSelected();
                checkPeriod = "hour:" + (selected != null ? (String) periodSelector.enteredValues.get(selected) : null);
            } else if (ckPeriodOpt.equals("특정일수 경과 이후")) { // 특정일수 경과
                String selected = periodSelector.getSelected();
                checkPeriod = "day:" + (selected != null ? (String) periodSelector.enteredValues.get(selected) : null);
            } else if (ckPeriodOpt.equals("특정달수 경과 이후")) {   // 특정달 경과
                String selected = periodSelector.getSelected();
                checkPeriod = "month:" + (selected != null ? (String) periodSelector.enteredValues.get(selected) : null);
            } else if (ckPeriodOpt.equals("확율적 확인")) {   // 확률적 확인(확률 표시)
                String selected = periodSelector.getSelected();
                checkPeriod = "prob:" + (selected != null ? (String) periodSelector.enteredValues.get(selected) : null);
            }
        }
        currentConfig.setCheckPeriod(checkPeriod);
        // With no selection (-1) the level is stored as -1; otherwise it is the position minus
        // one, so position 2 stores level 1.
        if (ipLevelSelector.getSelectedIndex() != -1) {
            currentConfig.setCheckIpLevel(ipLevelSelector.getSelectedIndex() - 1);
        } else {
            currentConfig.setCheckIpLevel(-1);
        }
        if (validDateLevelSelector.getSelectedIndex() != -1) {
            currentConfig.setCheckValidDateLevel(validDateLevelSelector.getSelectedIndex() - 1);
        } else {
            currentConfig.setCheckValidDateLevel(-1);
        }
        if (accessLevelSelector.getSelectedIndex() != -1) {
            currentConfig.setCheckAccessLevel(accessLevelSelector.getSelectedIndex() - 1);
        } else {
            currentConfig.setCheckAccessLevel(-1);
        }
        if (blockLevelSelector.getSelectedIndex() != -1) {
            currentConfig.setBlockAccessLevel(blockLevelSelector.getSelectedIndex() - 1);
        } else {
            currentConfig.setBlockAccessLevel(-1);
        }
        // An empty list clears the stored entries rather than storing an empty list.
        if (ipAddressList.items.size() > 0) {
            currentConfig.setIpAddresses(ipAddressList.items);
        } else {
            currentConfig.clearIpAddresses();
        }
        if (accessList.items.size() > 0) {
            currentConfig.setGrantAccess(accessList.items);
        } else {
            currentConfig.clearGrantAccess();
        }
        if (blockAccessList.items.size() > 0) {
            currentConfig.setBlockAccess(blockAccessList.items);
        } else {
            currentConfig.clearBlockAccess();
        }
        // 라이센스 관련설정: 라이센스 유효기간 설정시작일/종료일
        if (beginDateSelector.getSelectedIndex() != -1) {
            // startsWith is used because the preset labels end with the date that was printed when
            // the panel was built.
            String what = beginDateSelector.getSelected();
            // The clock is read again here, so the stored date is the day the panel is left, not
            // the date shown in the label.
            Calendar cal = Calendar.getInstance();
            if (what != null && what.startsWith("현재 날짜")) {	// 오늘
                currentConfig.setValidDateBegin(cal.getTime());
            } else if (what != null && what.startsWith("1주일 이전")) {
                // 1주일 이전
                cal.add(Calendar.DAY_OF_YEAR, -7);
                currentConfig.setValidDateBegin(cal.getTime());
            } else if (what != null && what.startsWith("직접입력")) {
                // 직접 입력
                String selected = beginDateSelector.getSelected();
                String enteredValue = selected == null ? null : (String) beginDateSelector.enteredValues.get(selected);
                SimpleDateFormat formatter = new KSDateFormat("yyyyMMdd");
                try {
                    // A parse failure is only printed, and the begin date in currentConfig keeps
                    // its previous value.
                    Date inputDate = formatter.parse(enteredValue);
                    currentConfig.setValidDateBegin(inputDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {	// 선택하지 않음(null)
            currentConfig.setValidDateBegin((Date) null);
        }
        // 유효기간 끝나는 일자 설정
        if (endDateSelector.getSelectedIndex() != -1) {
            // Positions 1 to 5 are the year presets and 6 is direct entry; any other selected
            // position leaves the end date unchanged.
            int index = endDateSelector.getSelectedIndex();
            if (index > 0 && index <= 5) {
                Calendar cal = Calendar.getInstance();
                // Adds index years to the current time, so position 3 stores the date three years
                // after the moment the panel is left.
                cal.add(Calendar.YEAR, index);
                currentConfig.setValidDateEnd(cal.getTime());
            } else if (index == 6) { // 직접입력
                String selected = endDateSelector.getSelected();
                String enteredValue = selected == null ? null : (String) endDateSelector.enteredValues.get(selected);
                SimpleDateFormat formatter = new KSDateFormat("yyyyMMdd");
                try {
                    // As with the begin date, a failed parse leaves the end date unchanged.
                    Date inputDate = formatter.parse(enteredValue);
                    currentConfig.setValidDateEnd(inputDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {	// 선택하지 않음(null)
            currentConfig.setValidDateEnd((Date) null);
        }

        // 설정이 변경된 경우에만 설정을 save한다
        if (!savedConfig.equals(currentConfig)) {
            if (ConsoleUtil.confirmYesNo("입력된 정보를 저장합니까?")) {
                // The working values are copied into savedConfig before its toString text is
                // printed, so the printout shows what was just confirmed.
                savedConfig.copyFrom(currentConfig);
                String xml = savedConfig.toString();
                try {
                    ConsoleUtil.output.println(xml);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e.toString());
                }
                ConsoleUtil.waitForEnter(null);
            }
        }

        // The superclass popPanel runs whether or not the user chose to save.
        super.popPanel(cs);
    }

}
