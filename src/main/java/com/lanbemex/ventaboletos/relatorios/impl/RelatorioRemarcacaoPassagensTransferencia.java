/*
 * Builds a report that pairs each ticket of sale type 81 or 41 with the earlier ticket it
 * references through boletoanterior_id, where that earlier ticket has INDCANCELACION = 1. The
 * constructor only installs an ArrayDataSource, so no query runs until its initDados is called.
 * initDados asks getSql for a query built from the report parameters and binds the date range. It
 * turns each result row into a RelatorioRemarcacaoPassagensTransferenciaBean and passes a
 * non-empty list to setLsDadosRelatorio, which wraps it for JasperReports. formatarListaIds
 * normalises the comma-separated sale point ids that getSql places inside the query text.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioRemarcacaoPassagensTransferenciaBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioRemarcacaoPassagensTransferencia extends Relatorio {

	/**
	 * Holds the beans from the latest initDados run, whose loop fills it directly;
	 * setLsDadosRelatorio also assigns it when the list is wrapped as the collection data source.
	 */
	private List<RelatorioRemarcacaoPassagensTransferenciaBean> lsDadosRelatorio;

	public RelatorioRemarcacaoPassagensTransferencia(
			Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);

		// The anonymous data source reads the connection and parameters back from the report
		// passed in as this, so the query always sees the parameter map given to the constructor.
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// The casts require EMPRESA_ID as Integer, PUNTOVENTA_ID as String and the three
				// flags as Boolean. getSql unboxes the transfer and reactivation flags, so both of
				// those must be present in the map.
				String sql = getSql(
						(Integer) parametros.get("EMPRESA_ID"),
						(String) parametros.get("PUNTOVENTA_ID"),
						(Boolean) parametros.get("CONSIDERAR_AMBOS"),
						(Boolean) parametros.get("CONSIDERAR_APENAS_REATIVADO"),
						(Boolean) parametros.get("CONSIDERAR_APENAS_TRANSFERENCIA"));

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// The chosen dates go through DateUtil.inicioFecha and fimFecha before being bound
				// as Timestamps to the :DATA_INICIAL and :DATA_FINAL placeholders in getSql's date
				// filter.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
				ResultSet rset = stmt.executeQuery();
				// The finally block closes the result set and its statement even if a row fails to
				// map part way through the loop.
				try {

		    	// A fresh list on every run keeps rows from an earlier initDados call out of the
		    	// new result.
		    	lsDadosRelatorio = new ArrayList<RelatorioRemarcacaoPassagensTransferenciaBean>();
				while(rset.next()){

					RelatorioRemarcacaoPassagensTransferenciaBean bean = new RelatorioRemarcacaoPassagensTransferenciaBean();

					// Each getObject result is cast to the bean's field type, so a column whose
					// driver type differs from the cast, such as a number read as String, fails
					// with ClassCastException.
					bean.setSiglaTipoPassagemVenda((String)rset.getObject("SIGLA_TIPO_PASSAGEM_VENDA"));
					bean.setSiglaTipoPassagemRemarcado((String)rset.getObject("SIGLA_TIPO_PASSAGEM_REMARCADO"));
					bean.setTipoVenda((String)rset.getObject("TIPO_VENDA"));
					bean.setTipoDocumentoRemarcado((String)rset.getObject("TIPO_DOCUMENTO_REMARCADO"));
					bean.setTipoDocumentoVenda((String)rset.getObject("TIPO_DOCUMENTO_VENDA"));
					bean.setCcfRemarcado((String)rset.getObject("CCF_REMARCADO"));
					bean.setCcfVenda((String)rset.getObject("CCF_VENDA"));
					bean.setEmpresaRemarcado((String)rset.getObject("EMPRESA_REMARCADO"));
					bean.setEmpresaVenda((String)rset.getObject("EMPRESA_VENDA"));
					bean.setAssentoVenda((String)rset.getObject("ASSENTO_VENDA"));
					bean.setAssentoRemarcado((String)rset.getObject("ASSENTO_REMARCADO"));
					bean.setDataViagem((Date)rset.getObject("DATA_VIAGEM"));
					bean.setDataViagemRemarcado((Date)rset.getObject("DATA_VIAGEM_REMARCADO"));
					bean.setBilheteVenda((String)rset.getObject("BILHETE_VENDA"));
					// MULTA is never null in the bean: a null column becomes "0", and any other
					// value is parsed from its text, so 12.50 becomes BigDecimal 12.50 whatever
					// numeric class the driver returned.
					bean.setMulta(new BigDecimal(rset.getObject("MULTA") == null ? "0" : rset.getObject("MULTA").toString()));
					bean.setCodOrigemVenda((String)rset.getObject("COD_ORIGEM_VENDA"));
					bean.setCodDestinoVenda((String)rset.getObject("COD_DESTINO_VENDA"));
					bean.setDescOrigemVenda((String)rset.getObject("DESC_ORIGEM_VENDA"));
					bean.setDescDestinoVenda((String)rset.getObject("DESC_DESTINO_VENDA"));
					bean.setCodOrigemRemarcado((String)rset.getObject("COD_ORIGEM_REMARCADO"));
					bean.setCodDestinoRemarcado((String)rset.getObject("COD_DESTINO_REMARCADO"));
					bean.setDescOrigemRemarcado((String)rset.getObject("DESC_ORIGEM_REMARCADO"));
					bean.setDescDestinoRemarcado((String)rset.getObject("DESC_DESTINO_REMARCADO"));
					bean.setDataRemarcacao((Date)rset.getObject("DATA_REMARCACAO"));
					bean.setDataVenda((Date)rset.getObject("DATA_VENDA"));
					bean.setPedagioVenda((BigDecimal)rset.getObject("PEDAGIO_VENDA"));
					bean.setSeguroVenda((BigDecimal)rset.getObject("SEGURO_VENDA"));
					bean.setTarifaVenda((BigDecimal)rset.getObject("TARIFA_VENDA"));
					bean.setTaxaEmbarqueVenda((BigDecimal)rset.getObject("TAXA_EMBARQUE_VENDA"));
					bean.setPedagioRemarcado((BigDecimal)rset.getObject("PEDAGIO_REMARCADO"));
					bean.setSeguroRemarcado((BigDecimal)rset.getObject("SEGURO_REMARCADO"));
					bean.setServicoVenda((BigDecimal)rset.getObject("SERVICO_VENDA"));
					bean.setTarifaRemarcado((BigDecimal)rset.getObject("TARIFA_REMARCADO"));
					bean.setTaxaEmbarqueRemarcado((BigDecimal)rset.getObject("TAXA_EMBARQUE_REMARCADO"));
					bean.setClienteVenda((String)rset.getObject("CLIENTE_VENDA"));
					bean.setClienteRemarcado((String)rset.getObject("CLIENTE_REMARCADO"));
					bean.setAgenciaVenda((String)rset.getObject("AGENCIA_VENDA"));
					bean.setAgenciaRemarcado((String)rset.getObject("AGENCIA_REMARCADO"));
					bean.setBilheteRemarcado((String)rset.getObject("BILHETE_REMARCADO"));
					bean.setFormaPagamentoVenda((String)rset.getObject("FORMA_PAGO_VENDA"));
					bean.setBilheteiroVenda((String)rset.getObject("BILHETEIRO_VENDA"));
					bean.setBilheteiroRemarcado((String)rset.getObject("BILHETEIRO_REMARCADO"));
					bean.setDocumentoRemarcado((String)rset.getObject("DOCUMENTO_REMARCADO"));
					bean.setDocumentoVenda((String)rset.getObject("DOCUMENTO_VENDA"));
					bean.setLinhaRemarcado((String)rset.getObject("LINHA_REMARCADO"));
					bean.setLinhaVenda((String)rset.getObject("LINHA_VENDA"));
					bean.setServicoRemarcado((BigDecimal)rset.getObject("SERVICO_REMARCADO"));
					bean.setTipoPassagemVenda((String)rset.getObject("TIPO_PASSAGEM_VENDA"));
					bean.setTipoPassagemRemarcado((String)rset.getObject("TIPO_PASSAGEM_REMARCADO"));
					// This must run after setMulta, which guarantees a non-null fine. Difference
					// is the original base fare minus the fine: tarifa 100.00 and multa 15.00 give
					// 85.00. A null base fare yields 0 rather than a subtraction.
					bean.setDiferenca(bean.getTarifaVenda() == null ? new BigDecimal("0") : bean.getTarifaVenda().subtract(bean.getMulta()));

					bean.setValorTotalVenda((BigDecimal)rset.getObject("VALOR_TOTAL_VENDA"));
					bean.setValorTotalRemarcado((BigDecimal)rset.getObject("VALOR_TOTAL_REMARCADO"));
					bean.setPercentualDescontoVenda((BigDecimal)rset.getObject("PERCENTUAL_DESCONTO_VENDA"));
					bean.setPercentualDescontoRemarcado((BigDecimal)rset.getObject("PERCENTUAL_DESCONTO_REMARCADO"));

					bean.setValorPassagemVenda((BigDecimal)rset.getObject("VALOR_PASSAGEM_VENDA"));
					bean.setValorPassagemRemarcado((BigDecimal)rset.getObject("VALOR_PASSAGEM_REMARCADO"));
					bean.setTppVenda((BigDecimal)rset.getObject("TPP_VENDA"));
					bean.setTppRemarcado((BigDecimal)rset.getObject("TPP_REMARCADO"));

					lsDadosRelatorio.add(bean);
				}
				} finally {
					// The statement is taken before the result set is closed, because JDBC result
					// set methods may throw once it is closed.
					Statement st = rset.getStatement();
					rset.close();
					if (st != null) {
						st.close();
					}
				}

				// With no rows, setLsDadosRelatorio is not called, so no collection data source is
				// set from this run.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}

		});

	}


	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so each bean becomes one report record, and
	 * keeps the same list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioRemarcacaoPassagensTransferenciaBean> lsDadosRelatorio) {

		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;

	}

	/**
	 * Nothing is prepared here; initDados reads every parameter straight from the map.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Assembles the report query. The sale type filter depends on the two flags, the date range
	 * stays as named placeholders, and the company and sale point filters are concatenated into
	 * the text only when they are neither null nor -1.
	 */
	private String getSql(Integer empresaId, String puntoVentasId, Boolean considerarAmbos,
			Boolean considerarApenasReativo, Boolean considerarApenasTransferencia) {

		StringBuilder sql = new StringBuilder();

		sql.append("SELECT DISTINCT remarcado.DESCTIPODOC TIPO_DOCUMENTO_REMARCADO,original.DESCTIPODOC TIPO_DOCUMENTO_VENDA, r2.CCF CCF_REMARCADO, r2r.CCF CCF_VENDA, E.NOMBEMPRESA EMPRESA_REMARCADO,EV.NOMBEMPRESA EMPRESA_VENDA, ");
		// Several sale type ids are folded into fixed labels for TIPO_VENDA; every other id falls
		// back to the sale type's own description.
		sql.append("       case when tp.tipoventa_id = 73 then 'VENDA EXTRAVIADA' WHEN tp.tipoventa_id in(5,12,18,41,49,81)  then 'PTA' WHEN tp.tipoventa_id = 82  then 'CONFIRM.EM ABERT' ELSE tp.DESCTIPOVENTA END TIPO_VENDA, ");
		sql.append("       cao.DESCCATEGORIA TIPO_PASSAGEM_VENDA, car.DESCCATEGORIA TIPO_PASSAGEM_REMARCADO, ");
		sql.append("       cao.CVECATEGORIA SIGLA_TIPO_PASSAGEM_VENDA, ");
		sql.append("       car.CVECATEGORIA SIGLA_TIPO_PASSAGEM_REMARCADO, ");
		sql.append("       rr.DESCRUTA LINHA_REMARCADO, ");
		sql.append("       ro.DESCRUTA LINHA_VENDA, ");
		sql.append("       ORIGEM.CVEPARADA COD_ORIGEM_VENDA, ");
		sql.append("       DESTINO.CVEPARADA COD_DESTINO_VENDA, ");
		sql.append("       ORIGEM.DESCPARADA DESC_ORIGEM_VENDA, ");
		sql.append("       DESTINO.DESCPARADA DESC_DESTINO_VENDA, ");
		sql.append("       po.CVEPARADA COD_ORIGEM_REMARCADO, ");
		sql.append("       pd.CVEPARADA COD_DESTINO_REMARCADO, ");
		sql.append("       po.DESCPARADA DESC_ORIGEM_REMARCADO, ");
		sql.append("       pd.DESCPARADA DESC_DESTINO_REMARCADO, ");
		sql.append("       original.IMPORTETPP TPP_VENDA, ");
		sql.append("       remarcado.IMPORTETPP TPP_REMARCADO, ");
		sql.append("       original.NOMBPASAJERO, ");
		sql.append("       remarcado.NOMBPASAJERO, ");
		sql.append("       remarcado.NUMFOLIOSISTEMA BILHETE_REMARCADO, ");
		sql.append("       remarcado.FECHORVIAJE DATA_VIAGEM_REMARCADO, ");
		sql.append("       remarcado.NUMASIENTO ASSENTO_REMARCADO, ");
		sql.append("       original.NUMASIENTO ASSENTO_VENDA, ");
		sql.append("       original.NUMFOLIOSISTEMA BILHETE_VENDA, ");
		sql.append("       original.FECHORVIAJE DATA_VIAGEM, ");
		sql.append("       original.PRECIOBASE TARIFA_VENDA, ");
		sql.append("       original.PRECIOPRICING DESCONTO_VENDA, ");
		sql.append("       original.PRECIOPAGADO VALOR_PASSAGEM_VENDA, ");
		sql.append("       remarcado.PRECIOPAGADO VALOR_PASSAGEM_REMARCADO, ");
		sql.append("       remarcado.PRECIOBASE TARIFA_REMARCADO, ");
		sql.append("       original.IMPORTETAXAEMBARQUE TAXA_EMBARQUE_VENDA, ");
		sql.append("       remarcado.IMPORTETAXAEMBARQUE TAXA_EMBARQUE_REMARCADO, ");
		sql.append("       original.IMPORTESEGURO SEGURO_VENDA, ");
		sql.append("       remarcado.IMPORTESEGURO SEGURO_REMARCADO, ");
		sql.append("       original.IMPORTEPEDAGIO PEDAGIO_VENDA, ");
		sql.append("       remarcado.IMPORTEPEDAGIO PEDAGIO_REMARCADO, ");
		sql.append("       original.NOMBPASAJERO CLIENTE_VENDA, ");
		sql.append("       remarcado.NOMBPASAJERO CLIENTE_REMARCADO, ");
		sql.append("       remarcado.DESCNUMDOC DOCUMENTO_REMARCADO, ");
		sql.append("       original.DESCNUMDOC DOCUMENTO_VENDA, ");
		sql.append("       original.CORRIDA_ID SERVICO_VENDA, ");
		sql.append("       remarcado.CORRIDA_ID SERVICO_REMARCADO, ");
		sql.append("       FP.DESCPAGO FORMA_PAGO_VENDA, ");
		sql.append("       remarcado.FECHORVENTA DATA_REMARCACAO, ");
		sql.append("       original.FECHORVENTA DATA_VENDA, ");
		sql.append("       PTV.NOMBPUNTOVENTA AGENCIA_VENDA, ");
		sql.append("       PTR.NOMBPUNTOVENTA AGENCIA_REMARCADO, ");
		sql.append("       UV.NOMBUSUARIO BILHETEIRO_VENDA, ");
		sql.append("       UR.NOMBUSUARIO BILHETEIRO_REMARCADO, ");
		// The lowercase alias still matches getObject("MULTA"), since ResultSet column labels are
		// compared case-insensitively. COALESCE turns a missing extra event into 0.
		sql.append("	   COALESCE(eventoExtra.IMPINGRESO,0) as multa, ");
		// These subqueries total only active payment rows of each ticket on their own, independent
		// of the BFP join below. They return null when a ticket has no active payment rows.
		sql.append("	  (select sum(BFPV.importe) from BOLETO_FORMAPAGO BFPV where BFPV.boleto_id = original.boleto_id and BFPV.activo = 1) as VALOR_TOTAL_VENDA, ");
		sql.append("	  (select sum(BFPR.importe) from BOLETO_FORMAPAGO BFPR where BFPR.boleto_id = remarcado.boleto_id and BFPR.activo = 1) as VALOR_TOTAL_REMARCADO, ");

		// The discount percentage is 100 minus the paid price as a share of the base price,
		// truncated to two decimals. Base 100 and paid 80 give 100 - 8000/100 = 20.00. A base of
		// zero or less yields 0, which avoids dividing by zero.
		sql.append("	   case when original.PRECIOBASE > 0 then TRUNC(((100 - (original.PRECIOPAGADO * 100) / original.PRECIOBASE)),2) else 0 end as PERCENTUAL_DESCONTO_VENDA, ");
		sql.append("	   case when remarcado.PRECIOBASE > 0 then TRUNC(((100 - (remarcado.PRECIOPAGADO * 100) / remarcado.PRECIOBASE)),2) else 0 end as PERCENTUAL_DESCONTO_REMARCADO ");

		sql.append("FROM BOLETO remarcado ");
		// Only tickets that point to an earlier ticket with INDCANCELACION = 1 are kept; remarcado
		// is the newer ticket and original the one it replaced.
		sql.append("INNER JOIN BOLETO original ON (remarcado.boletoanterior_id = original.boleto_id ");
		sql.append("                               AND original.INDCANCELACION = 1) ");
		sql.append("INNER JOIN PARADA ORIGEM ON ORIGEM.PARADA_ID = original.ORIGEN_ID ");
		sql.append("INNER JOIN PARADA DESTINO ON DESTINO.PARADA_ID = original.DESTINO_ID ");
		sql.append("INNER JOIN PARADA po ON po.PARADA_ID = remarcado.ORIGEN_ID ");
		sql.append("INNER JOIN PARADA pd ON pd.PARADA_ID = remarcado.DESTINO_ID ");
		// This join gives one row per payment row of the original ticket. If there are several
		// payment forms, rows differ in FORMA_PAGO_VENDA and are not merged by DISTINCT.
		sql.append("INNER JOIN BOLETO_FORMAPAGO BFP ON original.BOLETO_ID = BFP.BOLETO_ID ");
		sql.append("INNER JOIN FORMA_PAGO FP ON BFP.FORMAPAGO_ID = FP.FORMAPAGO_ID ");
		sql.append("INNER JOIN PUNTO_VENTA PTV ON PTV.PUNTOVENTA_ID = original.PUNTOVENTA_ID ");
		sql.append("INNER JOIN PUNTO_VENTA PTR ON PTR.PUNTOVENTA_ID = remarcado.PUNTOVENTA_ID ");
		sql.append("INNER JOIN USUARIO UV ON original.USUARIO_ID = UV.USUARIO_ID ");
		sql.append("INNER JOIN EMPRESA E ON remarcado.EMPRESACORRIDA_ID = E.EMPRESA_ID ");
		sql.append("INNER JOIN EMPRESA EV ON original.EMPRESACORRIDA_ID = EV.EMPRESA_ID ");
		sql.append("INNER JOIN RUTA rr ON remarcado.RUTA_ID = rr.RUTA_ID ");
		sql.append("INNER JOIN RUTA ro ON original.RUTA_ID = ro.RUTA_ID ");
		// These LEFT JOINs keep tickets that have no extra event or fiscal records, and their
		// columns then come back null. The fiscal R2 rows are matched through the R4 serial number
		// and movement date of each ticket.
		sql.append("LEFT JOIN EVENTO_EXTRA eventoExtra ON eventoExtra.BOLETO_ID   = remarcado.BOLETO_ID ");
		sql.append("LEFT JOIN FISCAL_R4 r4 ON r4.BOLETO_ID = remarcado.BOLETO_ID  ");
		sql.append("LEFT JOIN FISCAL_R2 r2 ON (r4.NUMSERIE20 = r2.NUMSERIE20 and r4.DATAMOV = r2.DATAMOV)  ");
		sql.append("LEFT JOIN FISCAL_R4 r4r ON r4r.BOLETO_ID = original.BOLETO_ID  ");
		sql.append("LEFT JOIN FISCAL_R2 r2r ON (r4r.NUMSERIE20 = r2r.NUMSERIE20 and r4r.DATAMOV = r2r.DATAMOV)  ");
		sql.append("inner JOIN USUARIO UR ON remarcado.USUARIO_ID = UR.USUARIO_ID ");
		sql.append("inner JOIN TIPO_VENTA tp ON original.TIPOVENTA_ID = tp.TIPOVENTA_ID ");
		sql.append("inner JOIN CATEGORIA cao ON original.CATEGORIA_ID = cao.CATEGORIA_ID ");
		sql.append("inner JOIN CATEGORIA car ON remarcado.CATEGORIA_ID = car.CATEGORIA_ID ");

		// The transfer flag is checked first, so if both flags are true only type 81 is selected.
		// If neither is true, both 81 and 41 are selected.
		if (considerarApenasTransferencia) {
			sql.append("WHERE remarcado.TIPOVENTA_ID IN (81) ");
		} else if (considerarApenasReativo) {
			sql.append("WHERE remarcado.TIPOVENTA_ID IN (41) ");
		} else {
			sql.append("WHERE remarcado.TIPOVENTA_ID IN (81, 41) ");
		}

		// The range filters on the newer ticket's sale time after to_date with the DD/MM/YY mask.
		// BETWEEN includes both bound values.
		sql.append("AND to_date(remarcado.FECHORVENTA,'DD/MM/YY') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		// -1 means "all companies" / "all sale points"
		sql.append(empresaId != null && !empresaId.equals(-1) ? "  AND original.EMPRESACORRIDA_ID= " + empresaId + " " : "");

		// A value of "-1" means no sale point filter. Any other value is rebuilt by
		// formatarListaIds, so " 3, 7,,9" becomes "in(3, 7, 9)".
		sql.append(puntoVentasId != null && !puntoVentasId.equals("-1") ? "   AND original.PUNTOVENTA_ID in(" + formatarListaIds(puntoVentasId) + ") " : "");

		return sql.toString();
	}

	/**
	 * Splits on commas, trims each part, skips blank parts and rejoins the rest with ", ". An
	 * input whose parts are all blank returns an empty string.
	 */
	private String formatarListaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(", ");
			}
			// Long.parseLong turns each part into a number, so " 12" becomes 12 and "007" becomes
			// 7. A non-numeric part throws NumberFormatException before any SQL is built.
			lista.append(Long.parseLong(valor));
		}
		return lista.toString();
	}

}
