/*
 * Builds a one-time list of absolute paths under a root directory and hands them out through the
 * Enumeration interface. The list is filled entirely in the constructor, and the iterator is taken
 * only afterwards. The root path comes first, then each entry in the order listFiles returns. A
 * boolean flag decides whether subdirectories are walked recursively.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/*
 * 지정 경로 아래의 '파일목록'을 열거
 * */
public class FileEnumeration implements Enumeration{

    public List<String> paths = new ArrayList<String>();
    public Iterator<String> iterator;

    /*
     * 생성자
     * @param	경로(문자열)
     * @param	마지막파라미터가 true면, 하위 디렉터리의 파일까지 포함됨
     */
    public FileEnumeration(String rootdir, boolean isSorted){
        File f = new File(rootdir);
        // A missing root leaves the list empty, so hasMoreElements is false from the start.
        if(f.exists()){
            addPath(f, isSorted);
        }
        iterator = paths.iterator();
    }

    public FileEnumeration(String rootdir){
        File f = new File(rootdir);
        if(f.exists()){
            addPath(f, false);
        }
        iterator = paths.iterator();
    }

    /**
     * The given list is stored as-is, so the enumeration walks that same object.
     */
    public FileEnumeration(List<String> paths){
        this.paths = paths;
        iterator = this.paths.iterator();
    }

    private void addPath(File file, boolean isSorted) {
        // The directory itself is added before its files
        paths.add(file.getAbsolutePath());

        File[] files = file.listFiles();

        // listFiles returns null for a plain file or an unreadable directory, so such a root
        // yields only its own path.
        if(null == files){
            return;
        }

        for( File sub : files ) {
            if(sub.isDirectory()){
                // Without the flag, subdirectories are skipped entirely: neither their paths nor
                // their contents are added. With it, each one contributes its own path and then
                // its children.
                if(isSorted)addPath(sub, isSorted);
            }else{
                paths.add(sub.getAbsolutePath());
            }
        }
    }


    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }


    @Override
    public String nextElement() {
        // Like Iterator.next, this throws NoSuchElementException once every path has been
        // returned.
        return iterator.next();
    }

}
