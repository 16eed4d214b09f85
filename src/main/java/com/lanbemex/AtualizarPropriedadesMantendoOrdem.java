/*
 * Rewrites a properties file with values taken from a second one, while keeping the first file's
 * lines, order and comments. The second file is loaded whole into a Properties. The first is read
 * line by line, and each key=value line whose key exists in the second file is rebuilt with the
 * escaped new value. Every line, changed or not, goes to a copy named with a _new suffix.
 */
package com.lanbemex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtualizarPropriedadesMantendoOrdem {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Uso: java AtualizarPropriedadesMantendoOrdem <arquivo01> <arquivo02>");
            System.exit(1);
        }

        String arquivo01Path = args[0];
        String arquivo02Path = args[1];

        // Carrega arquivo-02 como Properties
        Properties propriedades02 = carregarPropriedades(arquivo02Path);

        // ISO-8859-1 is the encoding of the properties format, and escaparValor writes characters
        // outside it as Unicode escapes. The input file is only read.
        try (
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(arquivo01Path), StandardCharsets.ISO_8859_1)
            );
            BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(arquivo01Path + "_new"), StandardCharsets.ISO_8859_1)
            )
        ) {
            String linha;
            while ((linha = reader.readLine()) != null) {
                String novaLinha = atualizarLinha(linha, propriedades02);
                writer.write(novaLinha);
                // newLine writes the platform line separator, so line endings may differ from the
                // input.
                writer.newLine();
            }
        }
    }

    private static String atualizarLinha(String linha, Properties propriedades02) {
        // Ignora comentários e linhas em branco
        Pattern pattern = Pattern.compile("^(\\s*[^#\\s=]+)\\s*=\\s*(.*)$");
        Matcher matcher = pattern.matcher(linha);

        if (matcher.matches()) {
            String chave = matcher.group(1);
            String valorAtual = matcher.group(2);

            // Spacing is normalised on rewrite: 'timeout=30' becomes 'timeout = 60' when the
            // second file has timeout=60. Lines with no match fall through unchanged.
            if (propriedades02.containsKey(chave)) {
                String novoValor = propriedades02.getProperty(chave);
                return chave + " = " + escaparValor(novoValor);
            }
        }

        // Retorna a linha original se não houver correspondência ou não for propriedade válida
        return linha;
    }

    private static String escaparValor(String valor) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < valor.length(); i++) {
            char c = valor.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\t': sb.append("\\t"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\f': sb.append("\\f"); break;
                case ' ': sb.append(i == 0 ? "\\ " : " "); break;
                default:
                    if (c < 0x20 || c > 0xff) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * When a key repeats in the file, Properties.load keeps its last value.
     */
    private static Properties carregarPropriedades(String nomeArquivo) throws IOException {
        Properties propriedades = new Properties();
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(nomeArquivo), StandardCharsets.ISO_8859_1)) {
            propriedades.load(reader);
        }
        return propriedades;
    }
}
