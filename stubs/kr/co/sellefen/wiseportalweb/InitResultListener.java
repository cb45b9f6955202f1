/*
 * Stand-in for the visual-ARS library's InitResultListener (kr.co.sellefen.wiseportalweb, not served by a
 * registry): receives the result code of a library call, 0 for success.
 */
package kr.co.sellefen.wiseportalweb;

public interface InitResultListener {

    void onResult(int result);
}
