package app.ui;

public final class UtilityHolder3 {
    /**
     * 유틸리티 클래스 인스턴스화 방지
     */
    private UtilityHolder3() {}
}
