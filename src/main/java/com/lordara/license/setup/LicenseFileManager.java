/*
 * Runs a console panel that assembles a list of license entries, then lets the user load, edit,
 * preview and save it as a license file. The shared state is the entries list of LicenseInfo
 * records, where the record with id "COMMON" holds the shared section. handleEvent receives events
 * from all seven registered components and branches on which one sent the event. Adding and
 * editing push a ProductInfoPanel that gets the live entry as savedConfig and a copy as
 * currentConfig. Saving first builds the signed content in memory through writeLicenseFile, then
 * runs ProductLicenseChecker, and only then writes the buffered bytes to disk.
 */
package com.lordara.license.setup;

import com.lordara.license.KSDateFormat;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseFileLoader;
import com.lordara.license.cons.ActionEvent;
import com.lordara.license.cons.Menu;
import com.lordara.license.crypto.CryptoException;
import com.lordara.license.crypto.CryptoService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LicenseFileManager extends BasePanel {

	/**
	 * Static, so it is shared by every instance; it is filled on the first add-product request
	 * and, if getProducts returns null, stays null so the lookup is retried on the next request.
	 */
	public static ArrayList cachedProducts;

	/**
	 * Holds LicenseInfo objects in insertion order, except that writeLicenseFile moves COMMON to
	 * the front; loading a file replaces the whole list.
	 */
	public ArrayList entries = new ArrayList();

	/**
	 * Option 1 starts a new file and option 2 opens a named file; the opened file's absolute path
	 * is stored in enteredValues under the selected label.
	 */
	public ComboSelect fileList;

	public Menu commonMenu;

	public Menu addProductMenu;

	public Menu deleteProductMenu;

	public Menu editProductMenu;

	/**
	 * Option 1 shows the effective per-product policy with COMMON merged in, and option 2 shows
	 * the raw text of each entry.
	 */
	public ComboSelect previewList;

	public Menu createFileMenu;

	/**
	 * Each component registers this panel as its listener, so its events arrive in handleEvent,
	 * which tells them apart by comparing the source with these fields.
	 */
	public LicenseFileManager() {
		super("라이센스 파일 관리");
		fileList = new ComboSelect("라이센스 파일");
		fileList.addList("새 파일");
		fileList
				.addOption("파일 열기",
						"!.파일 이름 입력(입력이 없을 경우 \"lordara.lic\"로 지정됨)");
		fileList.setSelectLoop(false);
		this.commonMenu = new Menu("공통부 입력");
		this.addProductMenu = new Menu("제품 라이센스 정보 추가");
		this.deleteProductMenu = new Menu("제품 라이센스 정보 삭제");
		this.editProductMenu = new Menu("제품 라이센스 정보 편집");
		this.previewList = new ComboSelect("미리 보기");
		this.previewList.addList("실제처리정책");
		this.previewList.addList("저장될원문");
		this.previewList.setValuePrint(false);
		this.createFileMenu = new Menu("라이센스 파일 생성");
		this.addComponent(fileList);
		this.addComponent(commonMenu);
		this.addComponent(addProductMenu);
		this.addComponent(deleteProductMenu);
		this.addComponent(editProductMenu);
		this.addComponent(previewList);
		this.addComponent(createFileMenu);
		this.fileList.addActionListener(this);
		this.commonMenu.addActionListener(this);
		this.addProductMenu.addActionListener(this);
		this.deleteProductMenu.addActionListener(this);
		this.editProductMenu.addActionListener(this);
		this.previewList.addActionListener(this);
		this.createFileMenu.addActionListener(this);
	}

	/**
	 * A print failure is rethrown as a RuntimeException, so the wait for Enter only happens after
	 * a successful print.
	 */
	@Override
	public final void showHelp() {
		try {
			ConsoleUtil.output
					.println("\n\n\n\t(!) 데이터 입력 방법\n\t\t- .\n\t(1) 라이센스 파일\n\t\t- '새 파일', '파일 열기' 을 선택합니다.\n\t\t- 특정 위치에 존재하는 라이센스파일을 생성(편집)합니다.\n\t(2) 공통부 입력\n\t\t- 라이센스 정책 파일의 공통부를 편집합니다.\n\t\t- 대상이 되는 업체 또는 기관의 도메인명과 서비스명을 입력합니다.\n\t\t- 또한 공통부의 모든 정보는 각 제품의 라이센스 정보에 래핑됩니다.\n\t\t예를 들면 A제품의 정보에 확인주기(check.period)정보가 없을 경우\n\t\t라이센스 검증 모듈은 공통부의 확인주기 정보를 A제품의 정보로 인식합니다.\n\t(3) 제품 라이센스 정보 추가\n\t\t- 허가된 제품에 대한 라이센스 정보를 추가합니다.\n\t(4) 제품 라이센스 정보 삭제\n\t\t- 선택된 라이센스 제품 정보를 삭제합니다.\n\t(5) 제품 라이센스 정보 편집\n\t\t- 선택된 라이센스 제품 정보를 편집합니다.\n\t(6) 미리 보기\n\t\t- 입력된 정보를 라이센스 정책 파일로 만들기 위해 미리보기를 실행합니다.\n\t(7) 라이센스 파일 생성\n\t\t- 라이센스 파일을 생성합니다.\n");
		} catch (Exception printError) {
			printError.printStackTrace();
			throw new RuntimeException(printError.toString());
		}
		ConsoleUtil.waitForEnter(null);
	}

	/**
	 * Moves the COMMON entry to index 0, stamps its dates, then joins each entry's toString with a
	 * "!\n" terminator and passes the text to LicenseWriter. For example, [A, COMMON] becomes
	 * [COMMON, A], and the content becomes COMMON's text + "!\n" + A's text + "!\n". This changes
	 * entries in place, so the new order and dates remain even if the caller later decides not to
	 * save.
	 */
	public final void writeLicenseFile(long chall, String hSecret, ByteArrayOutputStream out)
			throws CryptoException, IOException {
		// 공통부를 항상 상단에 놓기 위해 라이센스 파일 쓰기 전에 재배열한다.
		for (int i = 0; i < entries.size(); i++) {
			LicenseInfo licenseInfo = (LicenseInfo) entries.get(i);
			if (licenseInfo.getLicenseId().equals("COMMON")) {
				entries.remove(licenseInfo);
				entries.add(0, licenseInfo);
				
				// The first write sets the issue date. Any later write leaves the issue date as it
				// is and sets the issue end date to now instead.
				Date today = new Date();
				if (licenseInfo.getIssueDate() == null) {
					licenseInfo.setIssueDate(today);
				} else {
					licenseInfo.setIssueDateEnd(today);
				}
			}
		}

		StringBuffer content = new StringBuffer();
		for (int i = 0; i < entries.size(); i++) {
			content.append(entries.get(i).toString());
			content.append("!\n");
		}

		new LicenseWriter(content.toString()).writeLicense(chall, hSecret, out);
	}

	@Override
	public final void handleEvent(ActionEvent event) {
		Object from = event.getSource();
		{
			int index;
			if (from.equals(this.fileList)) {
				// Selecting "new file" clears all entries immediately, without asking for
				// confirmation.
				if (this.fileList.getSelectedIndex() == 1) {  // 새파일
					entries.clear();
				} else {
					if (this.fileList.getSelectedIndex() == 2) { // 파일 열기
						String fileName = event.getInput();
                        // Blank input falls back to the default file name, which is resolved
                        // against the working directory.
                        if (!fileName.trim().equals("")) {
                        } else {
                            fileName = "lordara.lic";
                        }
                        
                        File f = new File(fileName);
						// Setting the selection to -1 clears the combo choice, so a missing file
						// leaves no file selected.
						if (!f.isFile()) {
							this.fileList.setSelected(-1);
							ConsoleUtil.waitForEnter(f.getAbsolutePath()
									+ " 는 존재하지 않습니다. Enter키를 입력하십시오.");
						} else {
							String content = "불러올 파일 : " + f.getAbsolutePath();
							try {
								ConsoleUtil.output.println(content);
							} catch (Exception printError) {
								printError.printStackTrace();
								throw new RuntimeException(printError
										.toString());
							}
							// Existing entries are only replaced if the user confirms; declining
							// just clears the selection.
							if (ConsoleUtil
									.confirmYesNo("이전에 작업한 정보는 모두 취소됩니다. "
											+ "계속하여 파일을 읽습니까?")) {
								// 선택된 항목에 파일 경로를 기억해 둔다
								String selectedLabel = this.fileList.getSelected();
								if (selectedLabel != null) {
									this.fileList.enteredValues.put(selectedLabel, f.getAbsolutePath());
								}
								FileInputStream in = null;
								try {
									if (this.fileList == null) {
										throw new LicenseException(
												LicenseException.INVALID_PRODUCT);
									}
									String selected = this.fileList.getSelected();
									String filePath = selected != null
											? (String) this.fileList.enteredValues.get(selected)
											: null;
									if (filePath != null)
										in = new FileInputStream(filePath);
									if (in == null) {
										throw new LicenseException(
												LicenseException.INVALID_LICENSEFILE);
									}
									LicenseFileLoader loader = new LicenseFileLoader();
									// A bad signature or any other verification error asks whether
									// to continue. Declining returns with the current entries
									// untouched, and the finally block still closes the stream.
									try {
										loader.load(in);
									} catch (LicenseException e) {
										e.printStackTrace();
										if (e.getErrorCode() == LicenseException.INVALID_SIGN) {
											if (!ConsoleUtil
													.confirmYesNo("전자서명이 올바르지 않습니다. 계속 읽으시겠습니까?")) {
												return;
											}
										} else {
											e.printStackTrace();
											if (!ConsoleUtil
													.confirmYesNo("라이센스 검증 오류가 발생하였습니다. 계속 읽으시겠습니까?")) {
												return;
											}
										}
									}
									// Parsing runs on whatever content the loader holds, including
									// content that failed verification if the user chose to
									// continue.
									this.entries = new ConsoleUtil()
											.parseLicenses(loader
													.getContent().toString());
									try {
										ConsoleUtil.output
												.println("정상적으로 정보를 읽어들였습니다");
									} catch (Exception printError) {
										printError.printStackTrace();
										throw new RuntimeException(printError
												.toString());
									}
									ConsoleUtil.waitForEnter(null);
								} catch (Exception e) {
									e.printStackTrace();
									if (this.fileList != null) {
										this.fileList.setSelected(-1);
									}
									this.entries = new ArrayList();
								} finally {
									if (in != null) {
										try {
											in.close();
										} catch (Exception e) {
										}
									}
								}
							} else {
								this.fileList.setSelected(-1);
							}
						}
					}
				}
			} else if (from.equals(this.commonMenu)) {
				// If several COMMON entries exist, the last one found is the one edited. If there
				// is none, a new one is appended at the end and stays there even when no panel
				// opens.
				LicenseInfo common = null;
				for (int i = 0; i < this.entries.size(); i++) {
					LicenseInfo licenseInfo = (LicenseInfo) this.entries.get(i);
					if (licenseInfo.getLicenseId().equals("COMMON")) {
						common = licenseInfo;
					}
				}
				if (common == null) {
					common = new LicenseInfo("COMMON");
					this.entries.add(common);
				}
				// The panel receives the live entry and a copy of it, so edits are made on
				// currentConfig rather than on the entry itself.
				ProductInfoPanel panel = ((ProductInfoPanel) pushPanel(ProductInfoPanel.class));
				if (panel != null) {
					panel.savedConfig = common;
					panel.currentConfig = common.copy();
					panel.loadConfig();
					event.getSystem().setPanel(panel);
				}
			} else if (from.equals(this.addProductMenu)) {
				if (LicenseFileManager.cachedProducts == null) {
					LicenseFileManager.cachedProducts = ProductLicenseChecker
							.getProducts();
					if (LicenseFileManager.cachedProducts == null) {
                        ConsoleUtil.waitForEnter("표현할 제품정보가 없습니다");
						return;
					}
				}
				// The list has one slot more than the cached products; that last slot is for
				// typing a name. With 3 products the list has length 4, indices 0 to 2 pick a
				// product and index 3 asks for a name.
				String list[] = new String[LicenseFileManager.cachedProducts
						.size() + 1];
				for (int i = 0; i < list.length - 1; i++) {
					LicenseInfo product = (LicenseInfo) LicenseFileManager.cachedProducts
							.get(i);
					list[i] = product.getLicenseId();
				}
				list[list.length - 1] = "(제품명 직접입력)";
				try {
					ConsoleUtil.output.println("추가할 제품을 선택하십시오");
				} catch (Exception printError) {
					printError.printStackTrace();
					throw new RuntimeException(printError.toString());
				}
				if ((index = ConsoleUtil.selectIndex(list)) != -1) {
					LicenseInfo productConfig;
					// A blank or null name ends the action without adding anything.
					if (index >= list.length - 1) {
						String productName = ConsoleUtil.prompt("제품명 입력 : ");
						if (productName != null
								&& !productName.trim().equals("")) {
							productConfig = new LicenseInfo(productName);
						} else {
							return;
						}
					} else {
						// 추가할 제품정보 생성
						LicenseInfo editingInfo = (LicenseInfo) LicenseFileManager.cachedProducts
								.get(index);
						// Copying keeps later edits from changing the cached template that other
						// additions reuse.
						productConfig = editingInfo.copy();
					}
					// 관리 리스트에 추가
					this.entries.add(productConfig);
					// 추가된 제품 정보를 표현하기 위해 프로덕트 정보 패널을 띄운다
					ProductInfoPanel panel = (ProductInfoPanel) pushPanel(ProductInfoPanel.class);
					if (panel != null) {
						panel.savedConfig = productConfig;
						panel.currentConfig = productConfig.copy();
						panel.loadConfig();
						event.getSystem().setPanel(panel);
					}
				}
			} else if (from.equals(this.deleteProductMenu)) {
				// COMMON cannot be deleted. Any other entry is printed in full and removed only
				// after the user confirms.
				if ((index = selectEntry()) != -1) {
					LicenseInfo removed = (LicenseInfo) this.entries
							.get(index);
					if (removed.getLicenseId().equals("COMMON")) {
						try {
							ConsoleUtil.output.println("공통부는 삭제할 수 없습니다");
						} catch (Exception printError) {
							printError.printStackTrace();
							throw new RuntimeException(printError.toString());
						}
						ConsoleUtil.waitForEnter(null);
					} else {
						// The label is "id : service" when a service is set, and the id alone
						// otherwise.
						String removedMenu = removed.getLicenseId()
								+ (removed.getService() != null ? " : "
										+ removed.getService() : "");
						String removedContent = removed.toString();
						try {
							ConsoleUtil.output.println(removedContent);
						} catch (Exception printError) {
							printError.printStackTrace();
							throw new RuntimeException(printError.toString());
						}
						if (ConsoleUtil.confirmYesNo("위 의 제품정보("
								+ removedMenu + ")를 삭제합니까")) {
							this.entries.remove(index);
						}
					}
				}
			} else if (from.equals(this.editProductMenu)) {
				// COMMON is not edited from here; the user is sent to the common menu instead,
				// which keeps all COMMON edits on that one path.
				if ((index = selectEntry()) != -1) {
					LicenseInfo licenseInfo = (LicenseInfo) this.entries
							.get(index);
					if (licenseInfo.getLicenseId().equals("COMMON")) {
                        try {
                            ConsoleUtil.output.println("\"메뉴의 \"공통부 입력\"을 선택하십시오.");
                        } catch (Exception printError) {
                            printError.printStackTrace();
                            throw new RuntimeException(printError.toString());
                        }
						ConsoleUtil.waitForEnter(null);
					} else {
						ProductInfoPanel panel = ((ProductInfoPanel) pushPanel(ProductInfoPanel.class));
						if (panel != null) {
							panel.savedConfig = licenseInfo;
							panel.currentConfig = licenseInfo
									.copy();
							panel.loadConfig();
							event.getSystem().setPanel(panel);
						}
					}
				}
			} else if (from.equals(this.previewList)) {
				// Both preview modes do nothing when the list is empty or no option is selected.
				if (!hasEntries()) {
					return;
				}
				int type = this.previewList.getSelectedIndex();
				if (type == -1) {
					return;
				}
				StringBuffer output = new StringBuffer();
				if (type == 1) {  //실제처리정책
					// The domain is read from the first entry, whichever entry that is.
					output.append("\n * 도메인 : "
							+ ((LicenseInfo) this.entries.get(0))
									.getDomain());
					output.append("\n * 라이센스 제품 목록 : ");
					// The preview works on copies so that mergeFrom never changes the stored
					// entries.
					ArrayList products = new ArrayList();
					for (int i = 0; i < this.entries.size(); i++) { 
						// 복사본을 생성해 쓰고 나중에 버린다.
						products.add(((LicenseInfo) this.entries.get(i)).copy());  
					}

					LicenseInfo commonconfig = null;
					// Uses the first COMMON copy found; without one the preview stops and asks the
					// user to enter the common section.
					for (int i = 0; i < products.size(); i++) {
						LicenseInfo licenseInfo = (LicenseInfo) products.get(i);
						if (licenseInfo.getLicenseId().equals("COMMON")) {
							commonconfig = licenseInfo;
							break;
						}
					}
					if (commonconfig == null) {
						ConsoleUtil.waitForEnter("공통부를 입력하여 주시기 바랍니다");
						return;
					}
					// Merges the COMMON values into each product copy, then removes COMMON so that
					// only products are listed.
					for (int i = 0; i < products.size(); i++) {
						LicenseInfo licenseInfo = (LicenseInfo) products.get(i);
						if (!licenseInfo.getLicenseId().equals("COMMON")) {
							licenseInfo.mergeFrom(commonconfig);
						}
					}
					products.remove(commonconfig);
					for (int i = 0; i < products.size(); i++) {
						LicenseInfo licenseInfo = (LicenseInfo) products.get(i);
						output.append("\n\t-" + licenseInfo.getLicenseId()
								+ " : " + licenseInfo.getService());
						ArrayList ips = licenseInfo.getIpAddresses();
						// Levels map as 0 = no check, 1 = warning, 2 = block. A null IP list
						// counts as no check, and any other level value prints no level line.
						if (ips == null || licenseInfo.getCheckIpLevel() == 0) {
							output.append("\n\t\t-IP 검증 수준 : 검증안함");
						} else if (licenseInfo.getCheckIpLevel() == 1) {
							output.append("\n\t\t-IP 검증 수준 : 경고출력");
						} else if (licenseInfo.getCheckIpLevel() == 2) {
							output.append("\n\t\t-IP 검증 수준 : 차단");
						}
						if (ips != null) {
							for (int j = 0; j < ips.size(); j++) {
								output.append("\n\t\t\t-허용호스트IP : "
										+ ips.get(j));
							}
						}
						ArrayList grantACL = licenseInfo.getGrantAccess();
						// For API grant and block levels, any value of 0 or below counts as no
						// check, not just 0.
						if (grantACL == null
								|| licenseInfo.getCheckAccessLevel() <= 0) {
							output.append("\n\t\t-API 허용 수준 : 검증안함");
						} else {
							if (licenseInfo.getCheckAccessLevel() == 1) {
								output.append("\n\t\t-API 허용 수준 : 경고출력");
							} else if (licenseInfo.getCheckAccessLevel() == 2) {
								output.append("\n\t\t-API 허용 수준 : 차단");
							}
						}
						if (grantACL != null) {
							for (int j = 0; j < grantACL.size(); j++) {
								output.append("\n\t\t\t-허용 API : "
										+ grantACL.get(j));
							}
						}
						ArrayList denyACL = licenseInfo.getBlockAccess();
						if (denyACL == null
								|| licenseInfo.getBlockAccessLevel() <= 0) {
							output.append("\n\t\t-API 차단 수준 : 검증안함");
						} else {
							if (licenseInfo.getBlockAccessLevel() == 1) {
								output.append("\n\t\t-API 차단 수준 : 경고출력");
							} else if (licenseInfo.getBlockAccessLevel() == 2) {
								output.append("\n\t\t-API 차단 수준 : 차단");
							}
						}
						if (denyACL != null) {
							for (int j = 0; j < denyACL.size(); j++) {
								output.append("\n\t\t\t-차단 API : "
										+ denyACL.get(j));
							}
						}

						// A validity check only counts when both the start and end dates are set;
						// otherwise it is shown as no check, whatever its level.
						if (licenseInfo.getValidDateBegin() == null
								|| licenseInfo.getValidDateEnd() == null
								|| licenseInfo.getCheckValidDateLevel() == 0) {
							output.append("\n\t\t-유효기간 검증 수준 : 검증안함");
						} else if (licenseInfo.getCheckValidDateLevel() == 1) {
							output.append("\n\t\t-유효기간 검증 수준 : 경고출력");
						} else if (licenseInfo.getCheckValidDateLevel() == 2) {
							output.append("\n\t\t-유효기간 검증 수준 : 차단");
						}

						if ((licenseInfo.getValidDateBegin() != null)
								&& (licenseInfo.getValidDateEnd() != null)) {
							SimpleDateFormat dateFormat = new KSDateFormat("yyyy.MM.dd");
							output.append("\n\t\t\t-유효기간 시작일 : "
									+ dateFormat.format(licenseInfo
											.getValidDateBegin()));
							output.append("\n\t\t\t-유효기간 만료일 : "
									+ dateFormat.format(licenseInfo
											.getValidDateEnd()));
						}
					}
				} else if (type == 2) {  //저장될원문
					// Entries are concatenated without the "!\n" terminator that writeLicenseFile
					// adds, so the preview differs from the saved layout in that respect.
					for (int i = 0; i < this.entries.size(); i++) {
						output.append(this.entries.get(i)
								.toString());
					}
				}
				String content = output.toString();
				try {
					ConsoleUtil.output.println(content);
				} catch (Exception printError) {
					printError.printStackTrace();
					throw new RuntimeException(printError.toString());
				}
				ConsoleUtil.waitForEnter(null);
			} else if (from.equals(this.createFileMenu)) {
				if (!hasEntries()) {
					return;
				}
				// The challenge is shown to the user, and the secret they type is passed with it
				// to writeLicenseFile.
				long chall = CryptoService.generateChall();
				String message = "Challenge : " + chall;
				try {
					ConsoleUtil.output.println(message);
				} catch (Exception printError) {
					printError.printStackTrace();
					throw new RuntimeException(printError.toString());
				}
				String hSecret = ConsoleUtil.prompt("H.SECRET").trim();
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Any exception during writing prints "Invalid code" and aborts, so nothing is
				// written to disk.
				try {
					writeLicenseFile(chall, hSecret, baos);
				} catch (Exception e) {
					try {
						ConsoleUtil.output.println("Invalid code");
					} catch (Exception printError) {
						printError.printStackTrace();
						throw new RuntimeException(printError.toString());
					}
					ConsoleUtil.waitForEnter(null);
					return;
				}

				// Missing input or duplicates stop the save outright, while a validate failure can
				// be overridden by the user.
				ProductLicenseChecker checker = new ProductLicenseChecker(
						this.entries, event.getSystem().getOutputHandle());
				if (!checker.checkInputPresent()) {
					ConsoleUtil.waitForEnter(null);
					return;
				}
				if (!checker.checkDuplicates()) {
					ConsoleUtil.waitForEnter(null);
					return;
				}
				if (!checker.validate()) {
					if (!ConsoleUtil
									.confirmYesNo("입력 오류를 무시하고 계속하시겠습니까?")) {
						return;
					}
				}
				FileOutputStream out = null;
				// A blank path falls back to the default file name.
				String fileName = ConsoleUtil.prompt("저장할 파일 경로 및 이름");
				String path;
				if (!fileName.trim().equals("")) {
					path = fileName;
				} else {
					path = "lordara.lic";
				}
				File f = new File(path);
				String content = f.getAbsolutePath()
						+ " 으로 저장합니다. 계속하시겠습니까?";
				// Writes the bytes buffered before the checks ran, and only after the user
				// confirms the absolute target path.
				if (ConsoleUtil.confirmYesNo(content)) {
					try {
						out = new FileOutputStream(f);
						out.write(baos.toByteArray());
						out.flush();
						try {
							ConsoleUtil.output.println("정상 처리 되었습니다.");
						} catch (Exception printError) {
							printError.printStackTrace();
							throw new RuntimeException(printError.toString());
						}
						ConsoleUtil.waitForEnter(null);
					} catch (Exception e) {
						if (out != null) {
							try {
								out.close();
							} catch (Exception ex) {
							}
						}
						e.printStackTrace();
						ConsoleUtil.waitForEnter(null);
						if (out != null) {
							try {
								out.close();
							} catch (Exception ex) {
							}
						}
						return;
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (Exception ex) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns false after printing a notice and waiting for Enter; every caller uses this to end
	 * its action when the list is empty.
	 */
	public final boolean hasEntries() {
		if (this.entries.size() == 0) {
			try {
				ConsoleUtil.output.println("맵핑되어 있는 정보가 없습니다.");
			} catch (Exception printError) {
				printError.printStackTrace();
				throw new RuntimeException(printError.toString());
			}
			ConsoleUtil.waitForEnter(null);
			return false;
		}
		return true;
	}

	/**
	 * The menu is built in the same order as entries, so the index that comes back can be used on
	 * entries directly. It returns -1 when the list is empty.
	 */
	public final int selectEntry() {
		if (!hasEntries()) {
			return -1;
		}
		String[] menu = new String[this.entries.size()];
		for (int i = 0; i < this.entries.size(); i++) {
			LicenseInfo product = (LicenseInfo) this.entries.get(i);
			String title = product.getLicenseId();
			if (product.getService() != null) {
				title = title + " : " + product.getService();
			}
			menu[i] = title;
		}
		return ConsoleUtil.selectIndex(menu);
	}
	
}
