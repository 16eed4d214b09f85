/*
 * Produces a report of tickets of a fixed set of sale types that are uncanceled or carry one
 * specific cancellation reason, filtered by optional sale and boarding time ranges, origin and
 * destination stops and company. The anonymous data source created in the constructor does the
 * work in initDados: it turns date and hour parameters into text, builds the SQL with
 * carregarQuery, binds the same optional placeholders the query contains, and maps each row to a
 * bean. The resulting list becomes the Jasper collection data source through setLsDadosRelatorio,
 * only when at least one row was read.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioImpressaoPosteriorBean;
import com.lanbemex.ventaboletos.utilerias.LocalizadorHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioImpressaoPosterior extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioImpressaoPosterior.class);

	/**
	 * Holds the beans read by the latest initDados run; each run starts it as a new empty list.
	 */
	private List<RelatorioImpressaoPosteriorBean> lsDadosRelatorio;
	
	public RelatorioImpressaoPosterior(Map<String, Object> parametros, Connection conexao) throws Exception {
		super (parametros, conexao);
		// The data source is attached in the constructor, which is why processaParametros is
		// empty; initDados reads the connection and parameters back through the report.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String datVendaInicial = null;
				String datVendaFinal = null;
				String datViagemInicial = null;
				String datViagemFinal = null;
				// Each date parameter's text gets an hour appended: the given hour, or 00:00:00
				// for an initial bound and 23:59:59 for a final one, so a range given only by day
				// covers whole days. The combined text must match the dd/MM/yyyy HH:mm:ss pattern
				// parsed below.
				if (parametros.get("datVendaInicial") != null) {
					datVendaInicial = parametros.get("datVendaInicial").toString();
					datVendaInicial += (parametros.get("horVendaInicial") != null ? " " + parametros
							.get("horVendaInicial").toString()
							: " 00:00:00");
				}
				if (parametros.get("datVendaFinal") != null) {
					datVendaFinal = parametros.get("datVendaFinal").toString();
					datVendaFinal += (parametros.get("horVendaFinal") != null ? " " + parametros
							.get("horVendaFinal").toString()
							: " 23:59:59");
				}
				if (parametros.get("datViagemInicial") != null) {
					datViagemInicial = parametros.get("datViagemInicial").toString();
					datViagemInicial += (parametros.get("horViagemInicial") != null ? " "
							+ parametros.get("horViagemInicial").toString() : " 00:00:00");
				}
				if (parametros.get("datViagemFinal") != null) {
					datViagemFinal = parametros.get("datViagemFinal").toString();
					datViagemFinal += (parametros.get("horViagemFinal") != null ? " " + parametros
							.get("horViagemFinal").toString()
							: " 23:59:59");
				}

				// Company and the origin and destination lists stay as text; origin and
				// destination go into the SQL text, while the company is bound as an integer.
				String empresa = parametros.get("empresa") != null ? parametros.get(
						"empresa").toString() : null;
				String origemIds = parametros.get("NUMORIGEM") != null ? parametros
						.get("NUMORIGEM").toString() : null;
				String destinoIds = parametros.get("NUMDESTINO") != null ? parametros
						.get("NUMDESTINO").toString() : null;
				lsDadosRelatorio = new ArrayList<RelatorioImpressaoPosteriorBean>();
				String sql = carregarQuery(datVendaInicial,
						datVendaFinal, datViagemInicial, datViagemFinal,
						origemIds, destinoIds, empresa);
				log.debug(sql);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset1 = null;
				// This pattern must agree with the strings built above; text in any other form
				// makes sdf.parse throw ParseException out of initDados.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				// Each placeholder is bound under the same isNotEmpty test carregarQuery uses to
				// write it, so the statement never gets a name the query lacks.
				if (StringUtils.isNotEmpty(datVendaInicial)){ 
					stmt.setTimestamp("datVendaInicial", new Timestamp (sdf.parse(datVendaInicial).getTime()));
				}
				if (StringUtils.isNotEmpty(datVendaFinal)){ 
					stmt.setTimestamp("datVendaFinal", new Timestamp (sdf.parse(datVendaFinal).getTime()));
				}
				if (StringUtils.isNotEmpty(datViagemInicial)){ 
					stmt.setTimestamp("datViagemInicial", new Timestamp (sdf.parse(datViagemInicial).getTime()));
				}
				if (StringUtils.isNotEmpty(datViagemFinal)){
					stmt.setTimestamp("datViagemFinal", new Timestamp (sdf.parse(datViagemFinal).getTime()));
				}
				if (StringUtils.isNotEmpty(empresa)) {
					// Integer.parseInt throws NumberFormatException for a non-numeric company
					// value.
					stmt.setInt("empresaId", Integer.parseInt(empresa));
				}

				rset1 = stmt.executeQuery();
				LocalizadorHelper helper = new LocalizadorHelper();
				while (rset1.next()) {
					RelatorioImpressaoPosteriorBean ImpressaoPosterior = new RelatorioImpressaoPosteriorBean();
					ImpressaoPosterior.setEmpresa(rset1.getString("empresa"));
					ImpressaoPosterior.setDocumento(rset1.getString("documento"));
					// The stored locator is passed through LocalizadorHelper.getLocalizadorAlfa
					// before display rather than shown as read.
					ImpressaoPosterior.setLocalizador(helper.getLocalizadorAlfa(rset1.getString("localizador")));
					ImpressaoPosterior.setNome(rset1.getString("nome"));
					ImpressaoPosterior.setReserva(rset1.getString("reserva"));
					ImpressaoPosterior.setOrigem(rset1.getString("origem"));
					ImpressaoPosterior.setDestino(rset1.getString("destino"));
					ImpressaoPosterior.setTelefone(rset1.getString("telefone"));
					// Dates come from getObject cast to java.util.Date, so the driver must return
					// a Date subtype such as Timestamp for these columns.
					ImpressaoPosterior.setDataVenda((Date) rset1.getObject("dataVenda"));
					ImpressaoPosterior.setDataEmbarque((Date) rset1.getObject("dataEmbarque"));
					
					lsDadosRelatorio.add(ImpressaoPosterior);
				}
				rset1.close();
		        // With no rows setLsDadosRelatorio is skipped, so no collection data source is set
		        // from this run.
		        if(lsDadosRelatorio.size()>0){
		        	setLsDadosRelatorio(lsDadosRelatorio);
		        }
			}
		});
	}
	
	/**
	 * Wraps the list for Jasper and keeps it in the field; initDados calls it with the list it has
	 * just read.
	 */
	public void setLsDadosRelatorio(List<RelatorioImpressaoPosteriorBean> lsDadosRelatorio){
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Every range bound and the company filter appears only when its string is non-empty, while
	 * origin and destination ids are written inline after numeric parsing. Results are ordered by
	 * company name, origin stop name and sale time.
	 */
	private String carregarQuery(String datVendaInicial,
			String datVendaFinal, String datViagemInicial,
			String datViagemFinal, String origem, String destino, String empresa) {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT ");
		sql.append("   e.NOMBEMPRESA as empresa, ");
		sql.append("   ORIGINAL.DESCNUMDOC as documento, ");
		sql.append("   ORIGINAL.NUMOPERACION as localizador, ");
		sql.append("   ORIGINAL.NOMBPASAJERO as nome, ");
		sql.append("   ORIGINAL.NUMFOLIOSISTEMA as reserva, ");
		sql.append("   po.DESCPARADA as origem, ");
		sql.append("   pd.DESCPARADA as destino, ");
		sql.append("   ORIGINAL.DESCTELEFONO as telefone, ");
		sql.append("   ORIGINAL.FECHORVENTA as dataVenda, ");
		sql.append("   ORIGINAL.FECHORVIAJE as dataEmbarque ");
		sql.append(" FROM BOLETO ORIGINAL ");
		sql.append(" INNER JOIN EMPRESA e ON ORIGINAL.EMPRESACORRIDA_ID = e.EMPRESA_ID ");
		sql.append(" INNER JOIN PARADA po ON (original.ORIGEN_ID = po.PARADA_ID) ");
		sql.append(" INNER JOIN PARADA pd ON (original.DESTINO_ID = pd.PARADA_ID) ");
		// The sale-type ids and the accepted cancellation reason id are fixed in the query text.
		sql.append(" WHERE ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49) ");
		sql.append("   AND (original.MOTIVOCANCELACION_ID is null or original.MOTIVOCANCELACION_ID = 16 ) ");
		if (StringUtils.isNotEmpty(datVendaInicial)) {
			sql.append("   AND original.FECHORVENTA >= :datVendaInicial ");
		}
		if (StringUtils.isNotEmpty(datVendaFinal)) {
			sql.append("   AND original.FECHORVENTA <= :datVendaFinal ");
		}
		if (StringUtils.isNotEmpty(datViagemInicial)) {
			sql.append("   AND original.FECHORVIAJE >= :datViagemInicial ");
		}
		if (StringUtils.isNotEmpty(datViagemFinal)) {
			sql.append("   AND original.FECHORVIAJE <= :datViagemFinal ");
		}
		if (StringUtils.isNotEmpty(origem)) {
			sql.append("    AND original.ORIGEN_ID in (" + obtemIdsNumericos(origem) + ") ");
		}
		if (StringUtils.isNotEmpty(destino)) {
			sql.append("    AND original.DESTINO_ID in (" + obtemIdsNumericos(destino) + ") ");
		}
		if (StringUtils.isNotEmpty(empresa)) {
			sql.append(" AND original.EMPRESACORRIDA_ID = :empresaId ");
		}
		sql.append(" ORDER BY  ");
		sql.append("   e.NOMBEMPRESA, ");
		sql.append("   po.DESCPARADA, ");
		sql.append("   ORIGINAL.FECHORVENTA ");

		return sql.toString();
	}

	/**
	 * Splits on commas, trims and parses each piece as a long, rejoining with ", "; " 12,5" gives
	 * "12, 5" and a non-numeric piece throws NumberFormatException.
	 */
	private String obtemIdsNumericos(String valor) {
		String[] ids = valor.split(",");
		StringBuilder retorno = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			if (i > 0) {
				retorno.append(", ");
			}
			retorno.append(Long.parseLong(ids[i].trim()));
		}
		return retorno.toString();
	}
}
