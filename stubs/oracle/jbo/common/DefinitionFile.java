/*
 * Stand-in for the absent data framework: reads a definition (view, entity, view link,
 * application module) from the plain text resource "<full.name with / for .>.def" on the class
 * path. Each line is a keyword and its words; '#' starts a comment line; a line that starts with
 * blanks continues the line above (for long SQL). The format is documented in stubs/README.md.
 */
package oracle.jbo.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;

public class DefinitionFile {
    /** One line: its keyword, its words and the text after the keyword. */
    public static class Line {
        private final String text;
        private final String[] words;

        Line(String text) {
            this.text = text.trim();
            this.words = this.text.split("\\s+");
        }

        public String getKeyword() {
            return words[0];
        }

        /** Word i after the keyword (0 is the first one), or null when absent. */
        public String getWord(int i) {
            return i + 1 < words.length ? words[i + 1] : null;
        }

        public int getWordCount() {
            return words.length - 1;
        }

        /** The text from word i on, as written (for SQL). */
        public String getRest(int i) {
            String s = text;
            for (int k = 0; k <= i; k++) {
                s = s.substring(words[k].length()).trim();
            }
            return s;
        }

        public String toString() {
            return text;
        }
    }

    private final String name;
    private final List<Line> lines = new ArrayList<Line>();

    private DefinitionFile(String name) {
        this.name = name;
    }

    public static String resourceName(String fullName) {
        return fullName.replace('.', '/') + ".def";
    }

    public static boolean exists(String fullName) {
        return loader().getResource(resourceName(fullName)) != null;
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : DefinitionFile.class.getClassLoader();
    }

    /** Reads the definition of the given full name; a JboException when it is not found. */
    public static DefinitionFile load(String fullName) {
        return loadResource(resourceName(fullName));
    }

    /** Reads a file of this format by its exact class-path name. */
    public static DefinitionFile loadResource(String resourcePath) {
        InputStream in = loader().getResourceAsStream(resourcePath);
        if (in == null) {
            throw new JboException("Definição não encontrada: " + resourcePath);
        }
        DefinitionFile def = new DefinitionFile(resourcePath);
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder atual = null;
            for (String l = r.readLine(); l != null; l = r.readLine()) {
                if (l.trim().length() == 0 || l.trim().startsWith("#")) {
                    continue;
                }
                if (Character.isWhitespace(l.charAt(0)) && atual != null) {
                    atual.append(' ').append(l.trim());
                    continue;
                }
                if (atual != null) {
                    def.lines.add(new Line(atual.toString()));
                }
                atual = new StringBuilder(l);
            }
            if (atual != null) {
                def.lines.add(new Line(atual.toString()));
            }
            r.close();
        } catch (IOException e) {
            throw new JboException(e);
        }
        return def;
    }

    public String getName() {
        return name;
    }

    /** The first line: the kind of definition (entity, view, link, module) and its words. */
    public Line getHeader() {
        return lines.get(0);
    }

    /** The lines after the header. */
    public List<Line> getLines() {
        return lines.subList(1, lines.size());
    }

    /** The first line with this keyword, or null. */
    public Line find(String keyword) {
        for (Line l : getLines()) {
            if (l.getKeyword().equals(keyword)) {
                return l;
            }
        }
        return null;
    }
}
