/*
 * Builds the ticket listing for a passenger report. A DataSource registered in the constructor
 * reads the filter values from the report parameters and has getSql assemble a query whose
 * optional conditions depend on which filters are present. It then binds the matching named
 * parameters and maps each result row into a RelatorioPassagensAGRBean. The helpers below format
 * those values: they mask CPF/CNPJ numbers, drop state suffixes from place names, recase words and
 * split the travel timestamp into date, day/month and time. The bean list is wrapped in a
 * JRBeanCollectionDataSource for Jasper, and getSql and the binding code must agree on which
 * placeholders exist.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioPassagensAGRBean;
import com.lanbemex.ventaboletos.web.utilerias.CurrencyUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioPassagensAGR extends Relatorio {

    /**
     * Beans built by the latest initDados run; setLsDadosRelatorio keeps it in step with the
     * Jasper collection data source.
     */
    private List<RelatorioPassagensAGRBean> lsDadosRelatorio;

    /**
     * Only registers the data source; the query runs when initDados is invoked, not during
     * construction.
     */
    public RelatorioPassagensAGR(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);
        setCustomDataSource(new DataSource(this) {
 
            @Override
            public void initDados() throws Exception {
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();

                // Date filters arrive as day strings. A start gets 00:00:00 and an end 23:59:59
                // appended so BETWEEN covers both whole days, and a missing value stays null so
                // getSql leaves that range out.
                String fecInicioVenda = null;
                if (parametros.get("fecInicioVenda") != null)
                    fecInicioVenda = parametros.get("fecInicioVenda") + " 00:00:00";

                String fecFinalVenda = null;
                if (parametros.get("fecFinalVenda") != null)
                    fecFinalVenda = parametros.get("fecFinalVenda") + " 23:59:59";

                String fecInicioViagem = null;
                if (parametros.get("fecInicioViagem") != null)
                    fecInicioViagem = parametros.get("fecInicioViagem") + " 00:00:00";

                String fecFinalViagem = null;
                if (parametros.get("fecFinalViagem") != null)
                    fecFinalViagem = parametros.get("fecFinalViagem") + " 23:59:59";

                Locale locale = new Locale("pt", "BR");

                // tipGratuIds, clienteIds and linhaIds are read with toString and so must be
                // present; a missing key throws NullPointerException here.
                String tipGratuIds = parametros.get("tipGratuIds").toString();

                String clienteIds = parametros.get("clienteIds").toString();
                String linhaIds = parametros.get("linhaIds").toString();
                String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
                // categoriaIds is read from the same tipGratuIds key, and it is what drives the
                // category IN clause in getSql.
                String categoriaIds = parametros.get("tipGratuIds") != null ? parametros.get("tipGratuIds").toString() : "";

                String sql = getSql(fecInicioVenda, fecFinalVenda, linhaIds, tipGratuIds, clienteIds, empresa, fecInicioViagem, fecFinalViagem, categoriaIds);

                // Parses the strings built above, a 'dd/MM/yyyy' day plus the appended time, into
                // the Timestamps bound below.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

                // Each range bound is set only when its value exists, matching the placeholders
                // getSql emits for ranges with both ends present.
                if (fecInicioVenda != null)
                    stmt.setTimestamp("fecInicioVenda", new java.sql.Timestamp(sdf.parse(fecInicioVenda).getTime()));

                if (fecFinalVenda != null)
                    stmt.setTimestamp("fecFinalVenda", new java.sql.Timestamp(sdf.parse(fecFinalVenda).getTime()));

                if (fecInicioViagem != null)
                    stmt.setTimestamp("fecInicioViagem", new java.sql.Timestamp(sdf.parse(fecInicioViagem).getTime()));

                if (fecFinalViagem != null)
                    stmt.setTimestamp("fecFinalViagem", new java.sql.Timestamp(sdf.parse(fecFinalViagem).getTime()));

                // empresa must be an integer id, since a non-numeric value throws
                // NumberFormatException; the empty default skips both this binding and the SQL
                // condition.
                if(empresa != null && !empresa.equals(""))
                    stmt.setInt("empresa_id", Integer.parseInt(empresa));

                // Same condition and split as the client clause in getSql.
                if (!clienteIds.isEmpty() && !clienteIds.equals("Todas")) {
                    String[] ids = clienteIds.split(",");
                    // Index i binds placeholder cliente_id{i}, e.g. '7, 9' gives cliente_id0=7 and
                    // cliente_id1=9; a non-numeric entry throws NumberFormatException.
                    for (int i = 0; i < ids.length; i++)
                        stmt.setInt("cliente_id" + i, Integer.parseInt(ids[i].trim()));
                }

                java.sql.ResultSet rset = null;

                rset = stmt.executeQuery();

                // A fresh list per run, so repeated initDados calls don't accumulate rows.
                lsDadosRelatorio = new ArrayList<>();

                while (rset.next()) {
                    RelatorioPassagensAGRBean PassagensBean = new RelatorioPassagensAGRBean();

                    PassagensBean.setNumeroBilhete(rset.getString("numero_bilhete"));

                    // Text columns go through capitalizeWords, which also strips digits and all
                    // punctuation except dots; a null column becomes an empty string.
                    PassagensBean.setRazaoSocial(capitalizeWords(rset.getString("razao_social")));

                    // Company CNPJ and passenger CPF share mascaraDOC, which picks the mask from
                    // the digit count.
                    PassagensBean.setCnpj(mascaraDOC(rset.getString("cnpj")));

                    PassagensBean.setNumeroPassaporte(rset.getString("numero_passaporte"));

                    // removerEstado must run before capitalizeWords. It looks for upper-case state
                    // codes after ' - ' or a space, and capitalizeWords would lower-case the code
                    // and strip the hyphen, so no suffix would match.
                    PassagensBean.setTipoDescontoBeneficio(capitalizeWords(removerEstado(rset.getString("tipo_desconto_beneficio"))));

                    PassagensBean.setNomePassageiro(capitalizeWords(rset.getString("nome_passageiro")));

                    PassagensBean.setNumeroIdentidade(rset.getString("numero_identidade"));

                    PassagensBean.setOrgaoExpedidor(rset.getString("orgao_expedidor"));

                    PassagensBean.setCpfPassageiro(mascaraDOC(rset.getString("cpf_passageiro")));

                    PassagensBean.setNumeroPoltrona(rset.getString("numero_poltrona"));

                    // The same data_viagem string feeds three fields; each helper expects
                    // 'yyyy-MM-dd HH:mm:ss' and returns '' when it is blank.
                    PassagensBean.setDataViagem(getDataCompleta(rset.getString("data_viagem")));

                    PassagensBean.setMesViagem(getMesAno((rset.getString("data_viagem"))));

                    PassagensBean.setHoraViagem(getHora(rset.getString("data_viagem")));

                    PassagensBean.setNumeroLinha(formatarNumero(rset.getString("numero_linha")));

                    PassagensBean.setDenominacaoLinha(capitalizeWords(rset.getString("denominacao_linha")));

                    PassagensBean.setLocalOrigem(capitalizeWords((removerEstado(rset.getString("local_origem")))));

                    PassagensBean.setLocalDestino(capitalizeWords(removerEstado(rset.getString("local_destino"))));

                    // The price string is formatted through CurrencyUtil with the pt-BR locale
                    // created above.
                    PassagensBean.setValorPassagem(com.lanbemex.ventaboletos.web.utilerias.CurrencyUtil.getCurrencyStrFromStr(rset.getString("valor_passagem"), locale));

                    PassagensBean.setChaveAcessoBPE(rset.getString("chave_acesso_bpe"));

                    PassagensBean.setImagemBPE(rset.getString("imagem_bpe"));


                    PassagensBean.setNaturezaServico(capitalizeWords(rset.getString("natureza_servico")));

                    lsDadosRelatorio.add(PassagensBean);
                }

                // The bean list is handed on only when at least one row was read; an empty result
                // leaves the collection data source unset by this method.
                if (lsDadosRelatorio.size() > 0)
                    setLsDadosRelatorio(lsDadosRelatorio);
            }

        });
    }
    /**
     * Inserts a dot after the second character and, for values of six or more characters, a dash
     * after the fifth original character (index 6 once the dot is in). For example, '123456'
     * becomes '12.345-6' and '12345' becomes '12.345'. Null or empty input gives '', and a
     * one-character value makes insert throw StringIndexOutOfBoundsException.
     */
    public static String formatarNumero(String numero) {
        if (numero == null || numero.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder(numero);
        if (numero.length() >= 6) {
            builder.insert(2, ".");
            builder.insert(6, "-");
        } else {
            builder.insert(2, ".");
        }
        return builder.toString();
    }

    /**
     * Wraps the list for Jasper and stores it, so the field and the report source refer to the
     * same list.
     */
    public void setLsDadosRelatorio(List<RelatorioPassagensAGRBean> lsDadosRelatorio) {
        setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
        this.lsDadosRelatorio = lsDadosRelatorio;
    }

    /**
     * No parameter preprocessing; parameters are read directly in initDados.
     */
    @Override
    protected void processaParametros() throws Exception {
    }

    /**
     * Returns day and month as 'dd/MM'. The database text is first rewritten by getData to
     * 'dd/MM/yyyy HH:mm:ss', then reparsed with SimpleDateFormat and reformatted. Blank input
     * gives ''.
     */
    public String getMesAno(String data) {

        if (StringUtils.isBlank(data)) {
            return "";
        }
        data = getData(data);
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date dateFormatada = null;
        try {
            dateFormatada = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat outputFormat = new SimpleDateFormat("dd/MM");
        String dataDiaMes = outputFormat.format(dateFormatada);
        return dataDiaMes;
    }

    /**
     * Strips non-digits and masks by length: 11 digits as a CPF, e.g. '12345678901' to
     * '123.456.789-01', and 14 digits as a CNPJ, e.g. '12345678000195' to '12.345.678/0001-95'.
     * Any other length returns the input unchanged with its original punctuation; blank gives ''.
     */
    public static String mascaraDOC(String document) {
        if (StringUtils.isBlank(document)) {
            return "";
        }
        String numericOnly = document.replaceAll("[^0-9]", "");
        if (numericOnly.length() == 11) {
            return numericOnly.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        } else if (numericOnly.length() == 14) {
            return numericOnly.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
        } else {
            return document;
        }
    }

    /**
     * Keeps only letters, whitespace and dots, collapses whitespace runs to one space and trims,
     * so 'Sao Paulo - Sp' becomes 'Sao Paulo Sp'. A null input throws NullPointerException.
     */
    public static String removerDigitosEspeciais(String input) {
        String semDigitosEspeciais = input.replaceAll("[^\\p{L}\\s.]", "");
        String semEspacosEmExcesso = semDigitosEspeciais.replaceAll("\\s+", " ");
        String resultadoFinal = semEspacosEmExcesso.trim();
        return resultadoFinal;
    }

    /**
     * Upper-cases the first letter after any non-letter and lower-cases the rest, then passes the
     * result through removerDigitosEspeciais. For example, 'RIO-VERDE 2' becomes 'Rio-Verde 2' and
     * then 'RioVerde'.
     */
    public static String capitalizeWords(String input) {
        StringBuilder output = new StringBuilder();
        String palavraCorrigida = "";
        // Null or empty input skips the loop and yields ''.
        boolean newWord = input != null && !input.isEmpty();
        if (newWord) {
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                if (Character.isLetter(c)) {
                    if (newWord) {
                        output.append(Character.toUpperCase(c));
                        newWord = false;
                    } else {
                        output.append(Character.toLowerCase(c));
                    }
                } else {
                    output.append(c);
                    newWord = true;
                }
            }
        }
        try {
            palavraCorrigida = removerDigitosEspeciais(output.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return palavraCorrigida;
    }

    /**
     * Checks the state codes in array order and returns on the first hit: ' - XX' anywhere in the
     * string, or a trailing ' XX'. replace then removes every occurrence of that piece, so
     * 'Goiania - GO' gives 'Goiania' and 'Brasilia DF' gives 'Brasilia'. Codes match
     * case-sensitively, and null, empty or unmatched input is returned as is.
     */
    public static String removerEstado(String lugar) {
        String[] estados = {"AC", "AL", "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO"};
        boolean isEstado = lugar != null && !lugar.isEmpty();
        if (isEstado) {
            for (String estado : estados) {
                if (lugar.contains(" - " + estado)) {
                    return lugar.replace(" - " + estado, "");
                } else if (lugar.endsWith(" " + estado)) {
                    return lugar.replace(" " + estado, "");
                }
            }
        }
        return lugar;
    }

    /**
     * Converts database timestamp text 'yyyy-MM-dd HH:mm:ss' to 'dd/MM/yyyy HH:mm:ss'; any other
     * shape makes LocalDateTime.parse throw DateTimeParseException, which is not caught here.
     */
    private String getData(String data) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime dateTime = LocalDateTime.parse(data, formatter);
        String formattedDate = dateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"));
        return formattedDate;
    }

    /**
     * Same input format as getData but keeps only 'dd/MM/yyyy'; blank gives ''.
     */
    private String getDataCompleta(String data) {

        if (StringUtils.isBlank(data)) {
            return "";
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime dateTime = LocalDateTime.parse(data, formatter);
        String formattedDate = dateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        return formattedDate;
    }

    /**
     * Returns the 24-hour time as 'HH:mm', e.g. a value ending in '14:30:00' gives '14:30', using
     * the same getData round trip as getMesAno.
     */
    public String getHora(String data) {
        if (StringUtils.isBlank(data)) {
            return "";
        }
        data = getData(data);
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date dateFormatada = null;
        try {
            dateFormatada = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat outputFormat = new SimpleDateFormat("HH:mm");
        String dataDiaMes = outputFormat.format(dateFormatada);
        return dataDiaMes;
    }

    /**
     * Assembles the query text with named placeholders, and the caller must bind exactly the names
     * appended here. LEFT JOINs keep a ticket even when its BPE, client, category or route row is
     * missing or inactive, leaving those columns null. linha is null-checked, but empresa and
     * categoriaIds are called with isEmpty and must be non-null.
     */
    private String getSql(String fecInicioVenda, String fecFinalVenda, String linha, String tipoGratu, String cliente, String empresa, String fecInicioViagem, String fecFinalViagem, String categoriaIds) {
        StringBuilder sql = new StringBuilder(3400);
        // Each document column takes the first matching WHEN: the ticket's own document fields are
        // tried before the client's identification fields, and orgao_expedidor is always an empty
        // literal. cnpj prefers the company's state registration for the state of the selling
        // point's city, falling back to the company's own cnpj.
        sql.append(" SELECT ")
                .append("   b.numfoliosistema AS numero_bilhete,                                                                   	")
                .append("   e.nombempresa AS razao_social,                                                                         	")
                .append("   COALESCE(ie.cnpj, e.cnpj)   AS cnpj,                                                                  	")
                .append("   CASE                                                                                                   	")
                .append("      WHEN ((b.DESCNUMDOC IS NOT NULL OR c.NUMIDENTIFICAUNO IS NOT NULL) AND c.TIPOIDENTIFICAUNO_ID = 13) 	")
                .append("      THEN  nvl(b.descnumdoc, c.numidentificauno)                                                         	")
                .append("      WHEN ((b.descnumdoc2 IS NOT NULL OR c.NUMIDENTIFICADOS IS NOT NULL) AND c.TIPOIDENTIFICADOS_ID = 13)	")
                .append("      THEN  nvl(b.descnumdoc2, c.numidentificados)                                                        	")
                .append("      ELSE ''                                                                                             	")
                .append("   END AS numero_passaporte,                                                                              	")
                .append("  ct.desccategoria    AS tipo_desconto_beneficio, 								")
                .append("  b.nombpasajero AS nome_passageiro,                                                                      	")
                .append("  CASE                                                                                                    	")
                .append("      WHEN (b.desctipodoc like 'RG') THEN b.descnumdoc									   	   	")
                .append("      WHEN (b.desctipodoc2 like 'RG') THEN  b.descnumdoc2                                                 	")
                .append("      WHEN (c.NUMIDENTIFICAUNO IS NOT NULL AND c.TIPOIDENTIFICAUNO_ID = 1) THEN c.numidentificauno			")
                .append("      WHEN (c.NUMIDENTIFICADOS IS NOT NULL AND c.TIPOIDENTIFICADOS_ID = 1) THEN c.numidentificados			")
                .append("      ELSE ''                                                                                             	")
                .append("  END AS numero_identidade,                                                                               	")
                .append("  ''  AS orgao_expedidor,                                                                                 	")
                .append("  CASE                                                                                                    	")
                .append("      WHEN (b.desctipodoc like 'CPF') THEN b.descnumdoc									   	   	")
                .append("      WHEN (b.desctipodoc2 like 'CPF') THEN  b.descnumdoc2    	                                        	")
                .append("      WHEN (c.NUMIDENTIFICAUNO IS NOT NULL AND c.TIPOIDENTIFICAUNO_ID = 2) THEN c.numidentificauno			")
                .append("      WHEN (c.NUMIDENTIFICADOS IS NOT NULL AND c.TIPOIDENTIFICADOS_ID = 2) THEN c.numidentificados			")
                .append("      ELSE ''																									")
                .append("  END AS cpf_passageiro,                                                                                  	")
                .append("  b.numasiento AS numero_poltrona,                                                                        	")
                .append("  nvl(b.fechorviaje, '')  AS data_viagem,									                            	")
                .append("  r.prefixo AS numero_linha,                                                                             	")
                .append("  r.descruta AS denominacao_linha,                                                                       	")
                .append("  ori.descparada AS local_origem,                                                                        	")
                .append("  des.descparada AS local_destino,                                                                        	")
                .append("  b.preciobase AS valor_passagem,                                                                         	")
                .append("  bpe.chbpe AS chave_acesso_bpe,                                                                         	")
                .append("  bpe.qrcode AS imagem_bpe,                                                                        	 	")
                .append("  cs.descclase AS natureza_servico                                                                       	")
                .append("FROM	                                                                                                	")
                .append("	boleto  b 													                                                    ")
                .append("		LEFT JOIN BPE                bpe ON (bpe.boleto_id = b.boleto_id AND bpe.activo = 1)            	")
                .append("		LEFT JOIN MARCA 			 m 	 ON (m.marca_id = b.marca_id)      										")
                .append("		LEFT JOIN empresa            e   ON (e.empresa_id = m.empresa_id)                      				")
                .append("		LEFT JOIN parada             ori ON (ori.parada_id = b.origen_id)                               	")
                .append("		LEFT JOIN parada             des ON (des.parada_id = b.destino_id)                              	")
                .append("		LEFT JOIN ruta               r   ON (r.ruta_id = b.ruta_id)                                     	")
                .append("		LEFT JOIN clase_servicio    cs   ON (r.claseservicio_id = cs.claseservicio_id and cs.activo = 1)	")
                .append("		LEFT JOIN cliente            c   ON (c.cliente_id = b.cliente_id		                               	")
                .append("									AND c.activo = 1)                           	                		")
                .append("		LEFT JOIN categoria 		 ct	 ON (b.categoria_id = ct.categoria_id 						")
                .append("								 		AND ct.activo =1 and ct.categoria_id not in (1))				")
                .append("  		LEFT JOIN punto_venta pv ON (b.puntoventa_id = pv.puntoventa_id and pv.activo =1)					")
                .append("    	LEFT JOIN parada    pr ON  (pv.parada_id = pr.parada_id and pr.activo =1)							")
                .append("   	LEFT JOIN ciudad    ci ON  (pr.ciudad_id = ci.ciudad_id and ci.activo =1)							")
                .append("   	LEFT JOIN inscricao_estadual ie ON (e.empresa_id = ie.empresa_id 									")
                .append(" 		 								and ci.estado_id = ie.estado_id and ie.activo =1)					")
                .append("WHERE		                                                                                               	")
                .append("     	( b.motivocancelacion_id NOT IN ( 4 ) 											")
                .append("           OR b.motivocancelacion_id IS NULL ) 										");
        // The sale range is added only when both ends are given; one missing end drops the whole
        // range.
        if (fecInicioVenda != null && fecFinalVenda != null) {
            sql.append("    AND b.fechorventa BETWEEN :fecInicioVenda AND :fecFinalVenda 	");
        }

        // id lists are inlined into IN clauses, so only digits, commas and blanks are kept
        if (!categoriaIds.isEmpty() && !categoriaIds.equals("Todas")) {
            sql.append("	AND b.categoria_id in ( ").append(categoriaIds.replaceAll("[^0-9,\\s]", "")).append(" ) 						");
        }

        if (fecInicioViagem != null && fecFinalViagem != null) {
            sql.append("    AND b.fechorviaje BETWEEN :fecInicioViagem AND :fecFinalViagem ");
        }

        // empresa_id is bound in initDados under the same name.
        if (!empresa.isEmpty()) {
            sql.append("	AND e.empresa_id =:empresa_id  											");
        }
        // 'Todas' means no route filter.
        if (linha != null && !linha.equals("Todas")) {
            sql.append(" 	AND b.ruta_id in (").append(linha.replaceAll("[^0-9,\\s]", "")).append(") 					");
        }
        if (cliente != null && !cliente.isEmpty() && !cliente.equals("Todas")) {
            String[] ids = cliente.split(",");
            sql.append(" 	AND b.cliente_id in (");
            for (int i = 0; i < ids.length; i++) {
                // Produces ':cliente_id0, :cliente_id1, ...', one per comma-separated entry, and
                // initDados binds them with the same split and index.
                sql.append(i > 0 ? ", " : "").append(":cliente_id").append(i);
            }
            sql.append(") 					");
        }
        // Rows come sorted by travel time, then origin, destination and passenger name.
        sql.append(" ORDER BY ")
                .append("     b.fechorviaje, 											")
                .append("     ori.descparada,											")
                .append("     des.descparada, 											")
                .append("     b.nombpasajero 											");
        return sql.toString();
    }
}
