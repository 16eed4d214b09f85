/*
 * Produces the rows of a ticket report. The constructor installs a DataSource whose initDados
 * reads the filter map, asks getSql for an Oracle query, binds its named parameters, maps each
 * result row to a RelatorioGratuidadeBean and hands the list to JasperReports through
 * setLsDadosRelatorio. The query unions ticket rows from boleto with movement rows from caja. A
 * flag switches the caja side to one row per original transaction. getSql reads the
 * orgaoConcedenteId and categoriaTodosPorOrgao fields, so initDados must assign them before
 * building the SQL, and each placeholder getSql emits has to be bound under the same name.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

/**
 * Report whose data is loaded in initDados rather than in processaParametros; the instance keeps
 * the list from the last load.
 */
public class RelatorioGratuidade  extends Relatorio {

	/**
	 * Filter on r.orgaoconcedente_id; null or -1 means no filter. Written by initDados and read by
	 * getSql, so it carries state between the two calls.
	 */
	private Integer orgaoConcedenteId;
	/**
	 * Beans from the last query; replaced on each initDados run and also set by
	 * setLsDadosRelatorio.
	 */
	private List<RelatorioGratuidadeBean> lsDadosRelatorio;
	/**
	 * Comma-separated category ids used in place of the categoria list when that list contains -1;
	 * the empty string when the parameter is absent.
	 */
	private String categoriaTodosPorOrgao;
	
	/**
	 * Only installs the data source; no query runs until initDados is called.
	 */
	public RelatorioGratuidade(Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		
		// The anonymous DataSource reaches this report's connection and parameters through
		// relatorio, the object passed in here.
		this.setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// Dates arrive as dd/mm/yyyy text. A start day gets 00:00 and an end day gets
				// 23:59, so with the TO_DATE pattern 'dd/mm/yyyy hh24:mi' the range covers whole
				// days.
				String fecInicioViagem = null;
				if (parametros.get("fecInicioViagem") != null){
					fecInicioViagem = parametros.get("fecInicioViagem").toString() + " 00:00";
				}
				String fecFinalViagem = null;
				if (parametros.get("fecFinalViagem") != null){
					fecFinalViagem = parametros.get("fecFinalViagem").toString() + " 23:59";
				}
				String fecInicioVenda = null;
				if (parametros.get("fecInicioVenda") != null){
					fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00";
				}
				String fecFinalVenda = null;
				if (parametros.get("fecFinalVenda") != null){
					fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59";
				}
				
				// Absent filters become empty strings, which getSql reads as no condition; getSql
				// calls isEmpty on them, so they must not be null.
				String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
				String agencia = parametros.get("agencia") != null ? parametros.get("agencia").toString() : "";
				// An Integer -1 for ruta also means all routes and becomes the empty string.
				String ruta = parametros.get("ruta") != null && !parametros.get("ruta").equals(-1) ? parametros.get("ruta").toString() : "";
				String origem = parametros.get("origem") != null ? parametros.get("origem").toString() : "";
				String destino = parametros.get("destino") != null ? parametros.get("destino").toString() : "";
				// A comma-separated id list; when it contains -1, getSql uses
				// categoriaTodosPorOrgao instead.
				String categoria = parametros.get("categoria") != null ? parametros.get("categoria").toString() : "";
				categoriaTodosPorOrgao = parametros.get("categoriaTodosPorOrgao") != null ? parametros.get("categoriaTodosPorOrgao").toString() : "";
				// The cast assumes an Integer, and any other type throws ClassCastException. The
				// value goes into the field because getSql reads it from there.
				orgaoConcedenteId = parametros.get("orgao_concedente_id") != null ? (Integer) parametros.get("orgao_concedente_id") : null;
				// When present, this cancellation reason id joins the caja reason list and two
				// conditions that use the :mcAlteracaoPoltrona placeholder.
				Integer mcAlteracaoPoltrona = parametros.get("mcAlteracaoPoltrona") != null ? (Integer) parametros.get("mcAlteracaoPoltrona") : null;
				// Defaults to FALSE so getSql can unbox it without a NullPointerException.
				Boolean isApenasUltimaMovimentacaoBilhete = parametros.get("isApenasUltimaMovimentacaoBilhete")
						!= null ? (Boolean) parametros.get("isApenasUltimaMovimentacaoBilhete") : Boolean.FALSE;
				// Must run after the field assignments above, since getSql reads orgaoConcedenteId
				// and categoriaTodosPorOrgao.
				String sql = getSql(empresa, agencia, ruta, fecInicioViagem, fecFinalViagem, fecInicioVenda, fecFinalVenda, 
							origem, destino, categoria, mcAlteracaoPoltrona, isApenasUltimaMovimentacaoBilhete);
				// getSql decides which placeholders exist, so each bind below matches a condition
				// it emits under the same test.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				try {

				// Each date is bound on its own, while getSql emits a date BETWEEN only when both
				// ends of that range are present.
				if (fecInicioViagem != null){
					stmt.setString("fecInicioViagem", fecInicioViagem);
				}
				if (fecFinalViagem != null){
					stmt.setString("fecFinalViagem", fecFinalViagem);
				}
				if (fecInicioVenda != null){
					stmt.setString("fecInicioVenda", fecInicioVenda);
				}
				if (fecFinalVenda != null){
					stmt.setString("fecFinalVenda", fecFinalVenda);
				}
				// Ids are parsed here, so non-numeric filter text throws NumberFormatException
				// before the query runs.
				if (empresa != null && !empresa.equals("")){
                    stmt.setInt("empresa_id", Integer.parseInt(empresa));
                }
				if (agencia != null && !agencia.equals("") && !agencia.equals("-1")){
                    stmt.setInt("puntoventa_id", Integer.parseInt(agencia));
                }
				if (ruta != null && !ruta.equals("")){
                    stmt.setInt("ruta_id", Integer.parseInt(ruta));
                }
				if(StringUtils.isNotBlank(origem) && !origem.equals("-1")){
					stmt.setInt("origem_id", Integer.parseInt(origem));
				}
				if(StringUtils.isNotBlank(destino) && !destino.equals("-1")){
					stmt.setInt("destino_id", Integer.parseInt(destino));
				}
				if (orgaoConcedenteId != null && !orgaoConcedenteId.equals(-1)){
                    stmt.setInt("orgao_concedente_id", orgaoConcedenteId);
                }
				if (mcAlteracaoPoltrona != null){
                    stmt.setInt("mcAlteracaoPoltrona", mcAlteracaoPoltrona);
                }
                // Bound every time because the caja-side status CASE always references
                // :bpeEventoAlteracaoPoltrona, whatever the filters.
                stmt.setString("bpeEventoAlteracaoPoltrona", "110116");
                
				rset = stmt.executeQuery();

				// Created only after the query succeeds; if executeQuery throws, the field keeps
				// its previous list.
				lsDadosRelatorio = new ArrayList<RelatorioGratuidadeBean>();
				
				// Formatters are local to this call because SimpleDateFormat is not thread-safe.
				SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
				SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");

				// Column names come from the first UNION branch, which is why the caja side's
				// unaliased max(...) columns still read as precio, preciooriginal and so on.
				while (rset.next()) {
					RelatorioGratuidadeBean gratuidadeBean = new RelatorioGratuidadeBean();
					//dados get do banco
					gratuidadeBean.setTarifa(rset.getBigDecimal("precio"));
					gratuidadeBean.setCcf(rset.getString("ccf"));
					gratuidadeBean.setCorridaId(rset.getString("corrida_id"));
					gratuidadeBean.setCveusuario(rset.getString("cveusuario"));
					gratuidadeBean.setDescnumdoc(rset.getString("descnumdoc"));
					gratuidadeBean.setDesctipoventa(rset.getString("desctipoventa"));
					gratuidadeBean.setDestino(rset.getString("destino"));
					gratuidadeBean.setFeccreacion(rset.getDate("feccreacion"));
					// One fechorviaje timestamp yields two strings: the date as dd/MM/yyyy and the
					// time as HH:mm. A null timestamp gives empty strings for both.
					gratuidadeBean.setFecdatviaje(rset.getTimestamp("fechorviaje") != null ? data.format(rset.getTimestamp("fechorviaje")) : "");
					gratuidadeBean.setFechorviaje(rset.getTimestamp("fechorviaje") != null ? hora.format(rset.getTimestamp("fechorviaje")) : "");
					// getInt returns 0 when the distance is SQL NULL.
					gratuidadeBean.setKm(rset.getInt("numkmviaje"));
					gratuidadeBean.setPrefixo(rset.getString("prefixo"));
					gratuidadeBean.setLinha(rset.getString("descruta"));
					gratuidadeBean.setNombpasajero(rset.getString("nombpasajero"));
					gratuidadeBean.setNombpuntoventa(rset.getString("nombpuntoventa"));
					gratuidadeBean.setOrigen(rset.getString("origen"));
					gratuidadeBean.setPorccategoria(rset.getBigDecimal("porccategoria"));
					gratuidadeBean.setPreciooriginal(rset.getBigDecimal("preciooriginal"));
					gratuidadeBean.setPreciopagado(rset.getBigDecimal("preciopagado"));
					gratuidadeBean.setPreciopagadoVendido(rset.getBigDecimal("preciopagadovendido"));
					gratuidadeBean.setValorOutros(rset.getBigDecimal("valorOutros"));
					gratuidadeBean.setVlrTotal(rset.getBigDecimal("vlrTotal"));
					gratuidadeBean.setValorDesconto(rset.getBigDecimal("vlrDesconto"));
					gratuidadeBean.setDesctelefono(rset.getString("desctelefono"));
					gratuidadeBean.setNombempresa(rset.getString("nombempresa"));
					gratuidadeBean.setCnpj(rset.getString("cnpj"));
					gratuidadeBean.setCvecategoria(rset.getString("cvecategoria"));
					gratuidadeBean.setNumasiento(rset.getString("numasiento"));
					gratuidadeBean.setDescorigen(rset.getString("descorigen"));
					gratuidadeBean.setDescdestino(rset.getString("descdestino"));
					gratuidadeBean.setNumfoliosistema(rset.getString("numfoliosistema"));
					gratuidadeBean.setTipoDoc(rset.getString("desctipodoc"));
					gratuidadeBean.setTipo(rset.getString("desccategoria"));
					gratuidadeBean.setTipo(rset.getString("desccategoria"));
					gratuidadeBean.setSeguro(rset.getBigDecimal("importeseguro"));
					gratuidadeBean.setPedagio(rset.getBigDecimal("importepedagio"));
					gratuidadeBean.setUtr(rset.getBigDecimal("importetaxaembarque"));
					// JDBC column labels are case-insensitive, so rg receives the same document
					// number as descnumdoc.
					gratuidadeBean.setRg(rset.getString("DESCNUMDOC"));
					// Holds the label from the SQL CASE rather than the raw code, except where the
					// boleto CASE falls through to its ELSE.
					gratuidadeBean.setStatus(rset.getString("INDSTATUSBOLETO"));
					gratuidadeBean.setCodOrigem(rset.getString("codOrigem"));
					gratuidadeBean.setCodDestino(rset.getString("codDestino"));
					gratuidadeBean.setDescorgao(rset.getString("descorgao"));
					gratuidadeBean.setChbpe(rset.getString("chbpe"));
					gratuidadeBean.setFormaPago(rset.getString("formaPago"));
					
					lsDadosRelatorio.add(gratuidadeBean);
				}
				} finally {
					// Closing in finally releases the cursor and the statement even when a row
					// fails to map; stmt is closed after rset.
					if (rset != null) {
						rset.close();
					}
					stmt.close();
				}
				// An empty result never reaches setLsDadosRelatorio, so this method installs no
				// bean collection data source for it.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, whose report fields resolve to the bean's
	 * getters, and keeps the list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioGratuidadeBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	
	/**
	 * Left empty; all parameter handling happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Builds SELECT * over a UNION ALL of a boleto branch and a caja branch. The two branches must
	 * line up column by column, which is why numasiento moves with
	 * isApenasUltimaMovimentacaoBilhete. Filters are added only for non-empty values and not -1,
	 * using the placeholder names initDados binds. Category ids are written into the text through
	 * formatarListaIds. The method reads the orgaoConcedenteId and categoriaTodosPorOrgao fields.
	 */
	private String getSql (String empresa, String agencia, String ruta, String fecInicioViagem, String fecFinalViagem,
			String fecInicioVenda, String fecFinalVenda, String origem, String destino, String categoria, 
			Integer mcAlteracaoPoltrona, Boolean isApenasUltimaMovimentacaoBilhete){
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT * ");
		sb.append(" FROM ");
		sb.append(" (SELECT ");
		// In grouped mode the caja side puts c.numasiento first, so this branch must also start
		// with it for UNION ALL to pair columns by position.
		if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" b.numasiento,");
		}
		sb.append(" b.boletooriginal_id, ");
		sb.append(" b.boleto_id,");
		sb.append(" b.ccf,");
		sb.append(" og.descorgao,");
		sb.append(" b.feccreacion,");
		sb.append(" ori.cveparada origen,");
		sb.append(" des.cveparada destino,");
		sb.append(" ori.descparada descorigen,");
		sb.append(" des.descparada descdestino,");
		sb.append(" b.numkmviaje,");
		sb.append(" r.prefixo,");
		sb.append(" r.descruta,");
		sb.append(" b.corrida_id,");
		sb.append(" b.fechorviaje,");
		// Otherwise numasiento follows fechorviaje as column 15, the second key of ORDER BY 5,15.
		if (!isApenasUltimaMovimentacaoBilhete) {
			sb.append(" b.numasiento,");
		}
		sb.append(" b.numfoliosistema,");
		sb.append(" case when b.tipoventa_id in(5,12,18,41,49)  then 'PTA' else tv.desctipoventa end as desctipoventa, ");
		sb.append(" b.nombpasajero,");
		sb.append(" b.descnumdoc,");
		sb.append(" tar.preciooriginal,");
		sb.append(" tar.precio,");
		// Percentage off the base price, truncated to two decimals; e.g. base 80 and paid 20 give
		// 100 - 25 = 75. The > 0 test avoids dividing by zero and yields 0 instead.
		sb.append(" case when b.PRECIOBASE > 0 then TRUNC(((100 - (b.PRECIOPAGADO * 100) / b.PRECIOBASE)),2) else 0 end as porccategoria, ");
		// Sum of active payment entries; NULL when none exist, unlike preciopagadovendido, which
		// falls back to 0.
		sb.append(" (select sum(bfpv.importe) from boleto_formapago bfpv where bfpv.boleto_id = b.boleto_id and bfpv.activo = 1) as preciopagado, ");
		// Counts payments only for status 'V'; since the WHERE below keeps only status 'S', this
		// branch yields 0 here.
		sb.append(" nvl((select sum(bfpv.importe) from boleto_formapago bfpv where bfpv.boleto_id = b.boleto_id and bfpv.activo = 1 and b.indstatusboleto = 'V'),0) AS preciopagadovendido, ");
		// Each part defaults to 0; e.g. precio 50, no segpolv row, seguro 2.5 and outros 1 give
		// 53.5, and valorOutros is the same sum without precio, 3.5.
		sb.append(" COALESCE(tar.PRECIO, 0)  + coalesce(seg.valor,0) + coalesce(b.IMPORTESEGURO,0) + coalesce(b.IMPORTEOUTROS,0) 		AS vlrTotal, ");
		sb.append("  coalesce(seg.valor,0) + coalesce(b.IMPORTESEGURO,0) + coalesce(b.IMPORTEOUTROS,0)  as valorOutros, ");
		sb.append("COALESCE(b.DESCUENTOAMPARADO, 0) 			AS vlrDesconto ,");
		sb.append(" u.cveusuario,");
		sb.append(" ag.nombpuntoventa,");
		sb.append(" b.desctelefono,");
		sb.append(" e.nombempresa,");
		sb.append(" e.cnpj,");
		sb.append(" ca.cvecategoria,");
		sb.append(" b.desctipodoc,");
		sb.append(" ca.desccategoria,");
		sb.append(" b.importepedagio,");
		sb.append(" b.importeseguro,");
		sb.append(" b.importetaxaembarque, ");
		sb.append(" b.importeoutros, ");
		// The first matching WHEN wins, so reason 11 splits on indcancelacion, and a row matching
		// none keeps its raw status code.
		sb.append(" case ");
		sb.append(" when b.motivocancelacion_id = 11 ");
		sb.append(" and b.indcancelacion = 0 then 'RESERVA' ");
		sb.append(" when b.motivocancelacion_id = 9 then 'CONFIRMA RESERVA' ");
		sb.append(" when b.motivocancelacion_id = 11 ");
		sb.append(" and b.indcancelacion = 1 then 'LIBERA.RESERVA' ");
		sb.append(" when b.motivocancelacion_id = 12 then 'LIBERA.RESERVA AUTO' ");
		sb.append(" when b.indreimpresion = 1 and b.motivoreimpresion_id = 99 then 'REIMPRESSO' ");
		sb.append(" else b.indstatusboleto ");
		sb.append(" end as indstatusboleto, ");
		sb.append(" ori.cveparada codorigem,");
		sb.append(" des.cveparada coddestino,");
		sb.append(" bpe.chbpe chbpe, ");
		// Comma-joined payment form names of this ticket in alphabetical order; NULL when it has
		// none.
		sb.append(" (SELECT distinct LISTAGG(formaPago.DESCPAGO, ',') WITHIN GROUP (ORDER BY formaPago.DESCPAGO)  ");
		sb.append(" FROM BOLETO B2 ");
		sb.append(" INNER JOIN BOLETO_FORMAPAGO cajaFormaPago ON cajaFormaPago.BOLETO_ID = B2.BOLETO_ID ");
		sb.append(" INNER JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");
		sb.append(" WHERE B2.BOLETO_ID = b.BOLETO_ID) AS formaPago ");
		sb.append("   FROM boleto b");
		sb.append("   JOIN categoria ca ON b.categoria_id = ca.categoria_id");
		sb.append("   JOIN parada ori ON ori.parada_id = b.origen_id");
		sb.append("   JOIN parada des ON des.parada_id = b.destino_id");
		sb.append("   JOIN ruta r ON r.ruta_id = b.ruta_id");
		sb.append("   JOIN tipo_venta tv ON tv.tipoventa_id = b.tipoventa_id");
		sb.append("   JOIN punto_venta ag ON ag.puntoventa_id = b.puntoventa_id");
		sb.append("   JOIN usuario u ON u.usuario_id = b.usuario_id");
		// The fare comes from the active validity period covering the sale time. The inner joins
		// drop a ticket with no matching period or fare, and several matches repeat it.
		sb.append("   JOIN vigencia_tarifa vt ON b.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia and vt.activo = 1");
		sb.append("   JOIN tarifa tar ON (tar.ruta_id = b.ruta_id");
		sb.append("   AND tar.marca_id = b.marca_id");
		sb.append("   AND tar.claseservicio_id = b.claseservicio_id");
		sb.append("   AND tar.vigenciatarifa_id = vt.vigenciatarifa_id");
		sb.append("   AND tar.origen_id = b.origen_id");
		sb.append("   AND tar.destino_id = b.destino_id and tar.activo = 1)");
		sb.append("   JOIN marca m on m.marca_id = b.marca_id");
		sb.append("   JOIN empresa e on e.empresa_id = m.empresa_id");
		sb.append("   JOIN orgao_concedente og ON og.orgaoconcedente_id = r.orgaoconcedente_id");
		// LEFT JOINs keep tickets without segpolv or bpe rows; a missing seg.valor then counts as
		// 0 above.
		sb.append("   LEFT JOIN segpolv seg on seg.boleto_id = b.boleto_id ");
		sb.append("   LEFT JOIN bpe bpe on bpe.boleto_id = b.boleto_id ");
		sb.append("   WHERE 1=1 ");
		sb.append("   and b.tipoventa_id = 15");
		sb.append("   AND b.indstatusboleto = 'S' ");
		
		// A range needs both ends; one end alone adds no condition.
		if (fecInicioViagem != null && fecFinalViagem != null){
			sb.append(" AND b.feccorrida BETWEEN TO_DATE(:fecInicioViagem,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalViagem,'dd/mm/yyyy hh24:mi') ");
		}
		if (fecInicioVenda != null && fecFinalVenda != null){
			sb.append(" AND b.fechorventa BETWEEN TO_DATE(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		}
		if (!empresa.isEmpty()){
            sb.append("AND e.empresa_id = :empresa_id  ");
        }
		if (!agencia.isEmpty() && !agencia.equals("-1")){
            sb.append("       AND b.puntoventa_id = :puntoventa_id  ");
        }
		if (!ruta.isEmpty() && !ruta.equals("-1")){
            sb.append("       AND b.ruta_id = :ruta_id  ");
        }
		if (!origem.isEmpty() && !origem.equals("-1")){
            sb.append("       AND ori.parada_id = :origem_id   ");
        }
		if (!destino.isEmpty() && !destino.equals("-1")){
            sb.append("       AND des.parada_id = :destino_id   ");
        }
		// A category text containing -1, e.g. '4,-1', is replaced by categoriaTodosPorOrgao; an
		// empty categoria adds no category filter.
		if (!categoria.isEmpty() && !categoria.contains("-1")){
            sb.append("       AND ca.categoria_id in ("+formatarListaIds(categoria)+") ");
        }else if(!categoria.isEmpty()){
            sb.append("       AND ca.categoria_id in ("+formatarListaIds(categoriaTodosPorOrgao)+") ");
        }
		// Uses the field rather than a parameter, so it depends on initDados having set it first.
		if (orgaoConcedenteId != null && !orgaoConcedenteId.equals(-1)){
            sb.append("       AND r.orgaoconcedente_id = :orgao_concedente_id  ");
        }
		sb.append("   ");
		sb.append("   UNION ALL ");
		// Grouped mode wraps the caja query as q2 and joins it back to caja on the chosen
		// transacao_id to fetch that row's numasiento as the first column.
		if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" select distinct c.numasiento as numasiento,  q2.* from   ");
			sb.append(" (   ");
		}
		sb.append(" select  ");
        sb.append("    transacaooriginal_id, ");
        // max(transacao_id) keeps the highest movement id of each original transaction; the other
        // max and min picks collapse the columns left out of GROUP BY.
        if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" max(transacao_id) as transacao_id, ");
		} else {
			sb.append(" transacao_id, ");
		}
        sb.append(" ccf, ");
        sb.append(" descorgao,");
        if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" max(feccreacion), ");
		} else {
			sb.append(" feccreacion, ");
		}
        sb.append(" origen, ");
        sb.append(" destino, ");
        sb.append(" descorigen, ");
        sb.append(" descdestino, ");
        sb.append(" numkmviaje, ");
        sb.append(" prefixo, ");
        sb.append(" descruta, ");
        sb.append(" corrida_id, ");
        sb.append(" fechorviaje, ");
        if (!isApenasUltimaMovimentacaoBilhete) {
        	sb.append(" numasiento, ");
        }
        sb.append(" numfoliosistema, ");
        if (!isApenasUltimaMovimentacaoBilhete) {
        	sb.append(" desctipoventa, ");
        } else {
        	sb.append(" min(desctipoventa), ");
        }
        sb.append(" nombpasajero, ");
        sb.append(" descnumdoc, ");
        if (isApenasUltimaMovimentacaoBilhete) {
        	sb.append(" max(preciooriginal), ");
        } else {
        	sb.append(" preciooriginal, ");
        }
        if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" max(precio), ");
		} else {
			sb.append(" precio, ");
		}
        sb.append(" porccategoria, ");
        sb.append(" preciopagado, ");
        if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" max(preciopagadovendido), ");
		} else {
			sb.append(" preciopagadovendido, ");
		}
        sb.append(" vlrTotal, ");
        sb.append(" valorOutros, ");
        sb.append(" vlrDesconto, ");
        sb.append(" cveusuario, ");
        sb.append(" nombpuntoventa, ");
        sb.append(" desctelefono, ");
        sb.append(" nombempresa, ");
        sb.append(" cnpj, ");
        sb.append(" cvecategoria, ");
        sb.append(" desctipodoc, ");
        sb.append(" desccategoria, ");
        sb.append(" importepedagio, ");
        sb.append(" importeseguro, ");
        sb.append(" importetaxaembarque, ");
        sb.append(" importeoutros, ");
        sb.append(" indstatusboleto, ");
        sb.append(" codorigem, ");
        sb.append(" coddestino, ");
        if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" max(chbpe), ");
		} else {
			sb.append(" chbpe, ");
		}
        sb.append(" formaPago ");
        sb.append(" ");
        sb.append(" from  ");
        sb.append("(   ");
        // Each caja row is one movement; transacaooriginal_id ties the movements of one ticket
        // together and is the grouping key in grouped mode.
        sb.append("   SELECT c.transacaooriginal_id, c.transacao_id,");
        sb.append(" c.ccf,");
        sb.append(" og.descorgao,");
        sb.append(" c.feccreacion,");
        sb.append(" ori.cveparada origen,");
        sb.append(" des.cveparada destino,");
        sb.append(" ori.descparada descorigen,");
        sb.append(" des.descparada descdestino,");
        sb.append(" c.numkmviaje,");
        sb.append(" r.prefixo,");
        sb.append(" r.descruta,");
        sb.append(" c.corrida_id,");
        sb.append(" c.fechorviaje,");
        if (!isApenasUltimaMovimentacaoBilhete) {
        	sb.append(" c.numasiento,");
        }
        sb.append(" c.numfoliosistema,");
        // The first matching WHEN wins, so a null numfoliopreimpreso gives 'PTA' even for sale
        // types 81, 82 and 8.
        sb.append(" case when c.numfoliopreimpreso is null then 'PTA' when c.tipoventa_id = '81' then 'VENDA DE TRANSFERENCIA'  when c.tipoventa_id = '82' then 'CONFIRM.VEND.ABERTO'  when c.tipoventa_id = '8' then 'TROCA' else tv.desctipoventa end as desctipoventa, ");
        sb.append(" c.nombpasajero,");
        sb.append(" c.descnumdoc,");
        sb.append(" tar.preciooriginal,");
        sb.append(" tar.precio,");
        // Same discount formula as the boleto branch, with the same guard against a zero base.
        sb.append(" case when c.PRECIOBASE > 0 then TRUNC(((100 - (c.PRECIOPAGADO * 100) / c.PRECIOBASE)),2) else 0 end as  porccategoria, ");
        sb.append("	(select sum(cfpv.importe) from caja_formapago cfpv where cfpv.caja_id = c.caja_id and cfpv.activo = 1) as preciopagado, ");
        sb.append(" nvl((select sum(cfpv.importe) from caja_formapago cfpv where cfpv.caja_id = c.caja_id and cfpv.activo = 1 and c.indstatusboleto = 'V'), 0) as preciopagadovendido, ");	
        sb.append(" COALESCE(tar.PRECIO, 0)  + coalesce(seg.valor,0) + coalesce(c.IMPORTESEGURO,0) + coalesce(c.IMPORTEOUTROS,0) 		AS vlrTotal, ");
        sb.append("  coalesce(seg.valor,0) + coalesce(c.IMPORTESEGURO,0) + coalesce(c.IMPORTEOUTROS,0)  as valorOutros, ");
        sb.append("COALESCE(c.DESCUENTOAMPARADO, 0) 			AS vlrDesconto ,");
        sb.append(" u.cveusuario,");
        sb.append(" ag.nombpuntoventa,");
        sb.append(" c.desctelefono,");
        sb.append(" e.nombempresa,");
        sb.append(" e.cnpj,");
        sb.append(" ca.cvecategoria,");
        sb.append(" c.desctipodoc,");
        sb.append(" ca.desccategoria,");
        sb.append(" c.importepedagio,");
        sb.append(" c.importeseguro,");
        sb.append(" c.importetaxaembarque,");
        sb.append(" c.importeoutros,");
        // Maps status code and reason to a label. There is no ELSE, so a row that matches no WHEN
        // gets a NULL status.
        sb.append(" case when c.indstatusboleto = 'V' then 'VENDIDO' " );
        sb.append(" when c.indstatusboleto = 'C' and c.motivocancelacion_id = 31 then 'CANCELADO' " );
        sb.append(" when c.indstatusboleto = 'C' and c.motivocancelacion_id = 32 then 'DEVOLVIDO' " );
        sb.append(" when c.indstatusboleto = 'C' and c.motivocancelacion_id = 37 then 'CANCEC. EMERG' " );
        sb.append(" when c.indstatusboleto = 'E' and c.indreimpresion = 1 then  'ENTREGUE' " );
        // A 'T' row with sale type 8 always becomes TROCA. Other 'T' rows whose bpe event equals
        // :bpeEventoAlteracaoPoltrona skip TROCA and become TROCA POLTRONA when they have no
        // cancellation reason.
        sb.append(" when (c.indstatusboleto = 'T' and c.tipoventa_id = 8) " );
        sb.append(" or (c.indstatusboleto = 'T' and c.tipoventa_id not in (81,41,82) " +
        		 "and ct.cambiotitularidad_id is null and (bpe.tipoevento is null or bpe.tipoevento <> :bpeEventoAlteracaoPoltrona)) " );
        sb.append(" or (c.indstatusboleto = 'T' and c.motivocancelacion_id is null and c.tipoventa_id = 8" + 
        		" and (bpe.tipoevento is null or bpe.tipoevento <> :bpeEventoAlteracaoPoltrona))  " ); 
        sb.append(" then 'TROCA' " );
        sb.append(" when c.indstatusboleto = 'T' and c.motivocancelacion_id is null and bpe.tipoevento = :bpeEventoAlteracaoPoltrona then 'TROCA POLTRONA' " );
        sb.append(" when c.indstatusboleto = 'T'  and c.tipoventa_id = 81 then 'TRANSFERÊNCIA' " );
        sb.append(" when c.indstatusboleto = 'T'  and c.tipoventa_id = 82 then 'CONFIRM.ABERTO' " );
        sb.append(" when c.indstatusboleto = 'C'  and c.motivocancelacion_id = 10 then 'TROCA PASSAGEM' " );
        // Emitted only when mcAlteracaoPoltrona is given, matching the conditional bind in
        // initDados.
        if (mcAlteracaoPoltrona != null) {		        
            sb.append(" when c.indstatusboleto = 'C' and c.indreimpresion = 1 and c.motivocancelacion_id = :mcAlteracaoPoltrona then  'POLTRONA ALTERADA' " );
        }
        sb.append(" when c.indstatusboleto = 'C' and c.motivocancelacion_id = 27 then 'NO-SHOW' " );
        sb.append(" when ct.cambiotitularidad_id is not null then 'TROCA TITULARIDADE' " );
        sb.append(" when c.indstatusboleto = 'C' and c.motivocancelacion_id = 23 then 'TRANSFERIDO' " );
        sb.append(" when c.indstatusboleto = 'T' and c.tipoventa_id = 41  then 'CHECKIN REATIVADO' " );
        sb.append(" when c.indreimpresion = 1 and c.motivoreimpresion_id = 99 then 'REIMPRESSO' " );
        sb.append(" end as indstatusboleto,");
        sb.append(" ori.cveparada codorigem,");
        sb.append(" des.cveparada coddestino,");
        // Prefers the bpe key of this movement and falls back to the one of the original
        // transaction.
        sb.append(" CASE WHEN bpe.chbpe IS NOT NULL THEN bpe.chbpe ELSE bpe2.chbpe  END chbpe, ");
        sb.append(" (SELECT distinct LISTAGG(formaPago.DESCPAGO, ',') WITHIN GROUP (ORDER BY formaPago.DESCPAGO)  ");
        sb.append(" FROM CAJA C2  ");
        sb.append(" INNER JOIN CAJA_FORMAPAGO cajaFormaPago ON cajaFormaPago.CAJA_ID = C2.CAJA_ID ");
        sb.append(" INNER JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");
        sb.append(" WHERE C2.CAJA_ID = C.CAJA_ID) AS formaPago ");
        sb.append("   FROM caja c");
        sb.append("   JOIN categoria ca ON c.categoria_id = ca.categoria_id");
        sb.append("   JOIN parada ori ON ori.parada_id = c.origen_id");
        sb.append("   JOIN parada des ON des.parada_id = c.destino_id");
        sb.append("   JOIN ruta r ON r.ruta_id = c.ruta_id");
        sb.append("   JOIN tipo_venta tv ON tv.tipoventa_id = c.tipoventa_id");
        sb.append("   JOIN punto_venta ag ON ag.puntoventa_id = c.puntoventa_id");
        sb.append("   JOIN usuario u ON u.usuario_id = c.usuario_id");
        sb.append("   JOIN vigencia_tarifa vt ON c.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia and vt.activo = 1 ");
        sb.append("   JOIN tarifa tar ON (tar.ruta_id = c.ruta_id");
        sb.append("   AND tar.marca_id = c.marca_id");
        sb.append("   AND tar.claseservicio_id = c.claseservicio_id");
        sb.append("   AND tar.vigenciatarifa_id = vt.vigenciatarifa_id");
        sb.append("   AND tar.origen_id = c.origen_id");
        sb.append("   AND tar.destino_id = c.destino_id and tar.activo = 1)");
        sb.append("   JOIN marca m on m.marca_id = c.marca_id");
        sb.append("   JOIN empresa e on e.empresa_id = m.empresa_id");
        sb.append("   JOIN orgao_concedente og ON og.orgaoconcedente_id = r.orgaoconcedente_id");
        // Here bpe, cambio_titularidad and segpolv are matched on transacao_id against their
        // boleto_id columns.
        sb.append("   LEFT JOIN bpe bpe on bpe.boleto_id = c.transacao_id ");
        sb.append("   LEFT JOIN bpe bpe2 ON bpe2.boleto_id = c.transacaooriginal_id ");
        sb.append("   LEFT JOIN cambio_titularidad ct on ct.boleto_id = c.transacao_id ");
        sb.append("   LEFT JOIN segpolv seg on seg.boleto_id = c.transacao_id ");
        sb.append("   WHERE 1=1  ");
        // Movements that carry a reprint reason are excluded.
        sb.append("   and c.motivoreimpresion_id is null ");
        // Rows with a cancellation reason stay only if it is in carregarMotivosCancelacion's list
        // and the status is 'V' or 'T', plus 'C' in grouped mode; rows without a reason pass this
        // test.
        sb.append("   and ((c.motivocancelacion_id IN (");
        sb.append(carregarMotivosCancelacion(mcAlteracaoPoltrona));
		if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(") and c.indstatusboleto in ('V','T','C')) OR c.motivocancelacion_id IS NULL) ");
		} else {
			sb.append(") and c.indstatusboleto in ('V','T')) OR c.motivocancelacion_id IS NULL) ");
		}
		// Rows with indreimpresion other than 0 pass only as status E or T, as 'C' with reason 27
		// or 23, or as 'C' reprinted with the given mcAlteracaoPoltrona reason.
		sb.append(" AND (c.indreimpresion = 0 ");
		sb.append(" 	 OR (c.indstatusboleto IN ('E','T') AND c.indreimpresion = 1) ");
		sb.append(" 	 OR (c.indstatusboleto = 'C' AND c.motivocancelacion_id = 27) ");
		sb.append(" 	 OR (c.indstatusboleto = 'C' AND c.motivocancelacion_id = 23) ");
		if (mcAlteracaoPoltrona != null) {		        
		sb.append("  OR (c.indstatusboleto = 'C' AND c.indreimpresion = 1 AND c.motivocancelacion_id = :mcAlteracaoPoltrona) ");
		}
		sb.append(" ) ");
	    // Same optional filters as the boleto branch, applied to c columns and using the same
	    // placeholder names.
	    if (fecInicioViagem != null && fecFinalViagem != null){
				sb.append(" AND c.feccorrida BETWEEN TO_DATE(:fecInicioViagem,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalViagem,'dd/mm/yyyy hh24:mi') ");
			}
	    if (fecInicioVenda != null && fecFinalVenda != null){
				sb.append(" AND c.fechorventa BETWEEN TO_DATE(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
			}
	    if (!empresa.isEmpty()){
                sb.append("AND e.empresa_id = :empresa_id  ");
            }
	    if (!agencia.isEmpty() && !agencia.equals("-1")){
                sb.append("AND c.puntoventa_id = :puntoventa_id  ");
            }
	    if (!ruta.isEmpty() && !ruta.equals("-1")){
                sb.append("AND c.ruta_id = :ruta_id  ");
            }
	    if (!origem.isEmpty() && !origem.equals("-1")){
                sb.append("AND ori.parada_id = :origem_id   ");
            }
	    if (!destino.isEmpty() && !destino.equals("-1")){
                sb.append("AND des.parada_id = :destino_id   ");
            }
	    if (!categoria.isEmpty() && !categoria.contains("-1")){
                sb.append("       AND ca.categoria_id in ("+formatarListaIds(categoria)+") ");
            }else if(!categoria.isEmpty()){
                sb.append("       AND ca.categoria_id in ("+formatarListaIds(categoriaTodosPorOrgao)+") ");
            }
	    if (orgaoConcedenteId != null && !orgaoConcedenteId.equals(-1)){
                sb.append("AND r.orgaoconcedente_id = :orgao_concedente_id  ");
            }
	    // Column 5 is feccreacion; column 15 is numasiento, or numfoliosistema in grouped mode,
	    // where the inner select has no numasiento.
	    sb.append("ORDER BY 5,15");
		sb.append(") q1");	
		// Groups on every non-aggregated column, so movements of one original transaction merge
		// only when all these match; a differing indstatusboleto keeps separate groups.
		if (isApenasUltimaMovimentacaoBilhete) {
			sb.append(" group by ");
			sb.append(" transacaooriginal_id,");
			sb.append(" ccf, ");
			sb.append("     descorgao, ");
			sb.append(" origen, ");
			sb.append(" destino, ");
			sb.append(" descorigen, ");
			sb.append(" descdestino, ");
			sb.append(" numkmviaje, ");
			sb.append(" prefixo, ");
			sb.append(" descruta, ");
			sb.append(" corrida_id, ");
			sb.append(" fechorviaje, ");
			sb.append(" numfoliosistema, ");
			sb.append(" nombpasajero, ");
			sb.append(" descnumdoc, ");
			sb.append(" porccategoria, ");
			sb.append("     preciopagado, ");
			sb.append(" cveusuario, ");
			sb.append(" nombpuntoventa, ");
			sb.append(" desctelefono, ");
			sb.append(" nombempresa, ");
			sb.append(" cnpj, ");
			sb.append(" cvecategoria, ");
			sb.append(" desctipodoc, ");
			sb.append(" desccategoria, ");
			sb.append(" importepedagio, ");
			sb.append(" importeseguro, ");
			sb.append(" importetaxaembarque, ");
			sb.append(" importeoutros, ");
			sb.append(" codorigem, ");
			sb.append(" coddestino, ");
			sb.append(" vlrtotal, ");
			sb.append(" valoroutros, ");
			sb.append(" vlrdesconto, ");
			sb.append(" formapago, ");
			sb.append(" indstatusboleto ");
			// Joins back to caja on the chosen transacao_id; DISTINCT drops duplicate rows from
			// the join.
			sb.append(" )q2 , caja c where q2.transacao_id=c.transacao_id ");
		} else {
			sb.append(" ");
		}
		sb.append(") ");
		
		// Positions shift by one in grouped mode, where 15 is fechorviaje. Otherwise 5,15 means
		// feccreacion, then numasiento.
		if (isApenasUltimaMovimentacaoBilhete) {
			sb.append("ORDER BY 15");
		} else {
			sb.append("ORDER BY 5,15");
		}
		
		return sb.toString();
	}
	
	/**
	 * Returns the accepted cancellation reasons as SQL list text. List.toString gives "[31, 32,
	 * 37, 10, 27, 23]" and the regex strips the brackets. A given mcAlteracaoPoltrona, e.g. 5, is
	 * appended as ", 5".
	 */
	public String carregarMotivosCancelacion(Integer mcAlteracaoPoltrona) {
        List<Integer> motivosCancelacion = new ArrayList<>();
        motivosCancelacion.add(31);
        motivosCancelacion.add(32);
        motivosCancelacion.add(37);
        motivosCancelacion.add(10);
        motivosCancelacion.add(27);
        motivosCancelacion.add(23);
        if (mcAlteracaoPoltrona != null) {
            motivosCancelacion.add(mcAlteracaoPoltrona);
        }
        return motivosCancelacion.toString().replaceAll("[\\[\\]]", "");
    }

	/**
	 * Rewrites a comma-separated id string from parsed longs; e.g. " 3, ,7" becomes "3,7". Blank
	 * parts are skipped, null gives the empty string, and a non-numeric part throws
	 * NumberFormatException.
	 */
	private String formatarListaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		if (ids == null) {
			return "";
		}
		for (String id : ids.split(",")) {
			if (StringUtils.isBlank(id)) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.parseLong(id.trim()));
		}
		return lista.toString();
	}

}
