/*
 * Builds a ticket-movement report for JasperReports by querying two sources and turning each row
 * into a RelatorioMovimentacaoBilheteBean. The constructor registers a DataSource whose initDados
 * reads the filters from the parameter map, asks getSql for the query text, binds the same filters
 * by name, runs the query and maps every row. A mapped row can also produce extra copies for
 * check-in and holder change, and the list is then cut down to the requested status. The id,
 * category and mcAlteracaoPoltrona checks in getSql and in the binding code must stay matched,
 * because a placeholder only exists in the SQL when its condition holds.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.RelatorioMovimentacaoBilheteStatusEnum;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioMovimentacaoBilheteBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report whose rows come only from the anonymous DataSource set up in the constructor. The
 * finished list is handed to the base class as a JRBeanCollectionDataSource.
 */
public class RelatorioMovimentacaoBilhete extends Relatorio {
	
	/**
	 * Rows of the last run. initDados replaces this list each time it runs. setLsDadosRelatorio
	 * stores it again when the list is not empty.
	 */
	private List<RelatorioMovimentacaoBilheteBean> lsDadosRelatorio;

	/**
	 * Passes the map and connection to Relatorio first, because initDados reads them back through
	 * relatorio.getConexao() and relatorio.getParametros().
	 */
	public RelatorioMovimentacaoBilhete(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
	    // Data loading lives in this anonymous DataSource, so processaParametros has nothing to
	    // do.
	    setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Each date filter gets a time suffix so it matches the 'dd/mm/yyyy hh24:mi' mask
				// used in TO_DATE. A start value "dd/mm/yyyy" becomes "dd/mm/yyyy 00:00", and an
				// end value becomes "dd/mm/yyyy 23:59", so both whole days are covered. A missing
				// key leaves the string null.
				String fecInicioViagem = null;
				if (parametros.containsKey("fecInicioViagem"))
					fecInicioViagem = (parametros.get("fecInicioViagem").toString() + " 00:00");
				String fecFinalViagem = null;
				if (parametros.containsKey("fecFinalViagem"))
					fecFinalViagem = (parametros.get("fecFinalViagem").toString() + " 23:59");
				String fecInicioVenda = null;
				if (parametros.containsKey("fecInicioVenda"))
					fecInicioVenda = (parametros.get("fecInicioVenda").toString() + " 00:00");
				String fecFinalVenda = null;
				if (parametros.containsKey("fecFinalVenda"))
					fecFinalVenda = (parametros.get("fecFinalVenda").toString() + " 23:59");
				// Casts fail with ClassCastException if the map holds another type under these
				// keys. For agencia, ruta, origem, destino and orgao, the value -1 later counts
				// the same as absent. empresa_id has no such value.
				Integer empresa_id = (Integer)parametros.get("empresa_id");
				Integer agencia_id = (Integer)parametros.get("agencia_id");
				Integer ruta_id = (Integer)parametros.get("ruta_id");
				Integer origem_id = (Integer)parametros.get("origem_id");
				Integer destino_id = (Integer)parametros.get("destino_id");
				Integer orgaoConcedente_id = (Integer)parametros.get("orgao_concedente_id");
				// When status is null, filtrarStatus keeps every row.
				RelatorioMovimentacaoBilheteStatusEnum status = (RelatorioMovimentacaoBilheteStatusEnum) parametros.get("status");
				// Comma-separated list of category ids, for example "3, 7". An empty string counts
				// the same as null.
				String categoria_id = (String)parametros.get("categoria_id");
				// When this is non-null it changes three things: it is added to the
				// cancellation-reason list, it adds an extra OR branch, and it adds the 'TROCA
				// POLTRONA' case to the SQL.
				Integer mcAlteracaoPoltrona = parametros.get("mcAlteracaoPoltrona") != null ? (Integer)parametros.get("mcAlteracaoPoltrona") : null;
				
				// The same filter values that build the SQL are used below to decide which named
				// parameters to bind.
				String sql = getSql(fecInicioViagem, fecFinalViagem, fecInicioVenda, fecFinalVenda, empresa_id, agencia_id, ruta_id, origem_id, destino_id, orgaoConcedente_id, status, categoria_id, mcAlteracaoPoltrona);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// Each date bound is bound on its own. getSql adds the BETWEEN clause only when
				// both bounds of a pair are present.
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
				if (empresa_id != null){
					stmt.setInt("empresa_id", empresa_id);
				}
				// The -1 check matches the one in getSql. The agency is bound under the name
				// puntoventa_id, because that is the placeholder name the SQL uses.
				if (agencia_id != null && !agencia_id.equals(-1)){
					stmt.setInt("puntoventa_id", agencia_id);
				}
				if (ruta_id != null && !ruta_id.equals(-1)){
					stmt.setInt("ruta_id", ruta_id);
				}
				if (origem_id != null && !origem_id.equals(-1)){
					stmt.setInt("origem_id", origem_id);
				}
				if (destino_id != null && !destino_id.equals(-1)){
					stmt.setInt("destino_id", destino_id);
				}
				if (orgaoConcedente_id != null && !orgaoConcedente_id.equals(-1)){
					stmt.setInt("orgao_concedente_id", orgaoConcedente_id);
				}
				// For "3, 7", split gives "3" and " 7". These are bound trimmed as
				// categoria_id0="3" and categoria_id1="7", matching the
				// ":categoria_id0,:categoria_id1" list from montarParametrosCategoria.
				if (categoria_id != null && !categoria_id.isEmpty()) {
					// one bound parameter per id of the comma-separated list
					String[] categorias = categoria_id.split(",");
					for (int i = 0; i < categorias.length; i++) {
						stmt.setString("categoria_id" + i, categorias[i].trim());
					}
				}
				// Bound only when present, since only then does getSql emit the
				// :mcAlteracaoPoltrona placeholder.
				if (mcAlteracaoPoltrona != null) {
					stmt.setInt("mcAlteracaoPoltrona", mcAlteracaoPoltrona);
				}
				// Always bound, because the caja branch uses :bpeEventoAlteracaoPoltrona in its
				// status CASE regardless of the filters.
				stmt.setInt("bpeEventoAlteracaoPoltrona", 110116);
				ResultSet rset = stmt.executeQuery();
				
				// A fresh list for this run. The helper methods below add to it and remove from it
				// while the rows are read.
				lsDadosRelatorio = new ArrayList<RelatorioMovimentacaoBilheteBean>();
				
				// Dates and times are turned into strings here, so the bean gets display-ready
				// text. A null timestamp gives "".
				SimpleDateFormat hora = new SimpleDateFormat("HH:mm");
				SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
				
				while (rset.next()) {
					// The status is computed by the SQL CASE. A null becomes "", so the
					// isPossuiElemento checks and equalsIgnoreCase in filtrarStatus always get a
					// string.
					String indstatusboleto = rset.getString("INDSTATUSBOLETO");
					if (indstatusboleto == null){
						indstatusboleto = "";
					}
					RelatorioMovimentacaoBilheteBean bean = new RelatorioMovimentacaoBilheteBean();
					bean.setTarifa(rset.getBigDecimal("preciopagado"));
					bean.setCcf(rset.getString("ccf"));
					bean.setCorridaId(rset.getString("corrida_id"));
					bean.setCveusuario(rset.getString("cveusuario"));
					bean.setDescnumdoc(rset.getString("descnumdoc"));
					bean.setDesctipoventa(rset.getString("desctipoventa"));
					bean.setDestino(rset.getString("destino"));
					// feccreacion is read as a date only. Its time part is taken separately below,
					// with getTimestamp, for setHoraMD.
					bean.setFeccreacion(rset.getDate("feccreacion"));
					// fechorviaje is split into two strings: the date part as "dd/MM/yyyy" goes to
					// fecdatviaje, and the time part as "HH:mm" goes to fechorviaje.
					bean.setFecdatviaje(rset.getTimestamp("fechorviaje") != null ? data.format(rset.getTimestamp("fechorviaje")) : "");
					bean.setFechorviaje(rset.getTimestamp("fechorviaje") != null ? hora.format(rset.getTimestamp("fechorviaje")) : "");
					bean.setKm(rset.getInt("numkmviaje"));
					bean.setLinha(rset.getString("descruta"));
					bean.setNombpasajero(rset.getString("nombpasajero"));
					bean.setNombpuntoventa(rset.getString("nombpuntoventa"));
					bean.setOrigen(rset.getString("origen"));
					bean.setPorccategoria(rset.getBigDecimal("porccategoria"));
					bean.setPreciooriginal(rset.getBigDecimal("preciooriginal"));
					bean.setPreciopagado(rset.getBigDecimal("preciopagado"));
					bean.setNombempresa(rset.getString("nombempresa"));
					bean.setCvecategoria(rset.getString("cvecategoria"));
					bean.setNumasiento(rset.getString("numasiento"));	
					bean.setDescorigen(rset.getString("descorigen"));
					bean.setDescdestino(rset.getString("descdestino"));
					bean.setNumfoliosistema(rset.getString("numfoliosistema"));
					bean.setTipoDoc(rset.getString("desctipodoc"));
					bean.setTipo(rset.getString("desccategoria"));
					bean.setSeguro(rset.getBigDecimal("importeseguro"));
					bean.setPedagio(rset.getBigDecimal("importepedagio"));
					bean.setUtr(rset.getBigDecimal("importetaxaembarque"));
					// The rg field takes the same DESCNUMDOC column as descnumdoc. Column lookup
					// by name is case-insensitive in JDBC.
					bean.setRg(rset.getString("DESCNUMDOC"));
					bean.setStatus(indstatusboleto);
					bean.setCodOrigem(rset.getString("codOrigem"));
					bean.setCodDestino(rset.getString("codDestino"));
					bean.setDescorgao(rset.getString("descorgao"));
					bean.setTpp(rset.getBigDecimal("importetpp"));
					bean.setDireccionnumero(rset.getString("direccionnumero"));
					// The emission date and emission hour both come from fechorventa, one through
					// getDate and one through getTimestamp.
					bean.setDataEmissao(rset.getDate("fechorventa"));
					bean.setNumRuta(rset.getString("numruta"));
					bean.setPrefixo(rset.getString("prefixo"));
					bean.setSerie(rset.getString("serie"));
					bean.setSubserie(rset.getString("subserie"));
					bean.setNumbpe(rset.getString("num_bpe"));
					bean.setChavebpe(rset.getString("chbpe"));
					bean.setProtocolobpe(rset.getString("nprot"));
					bean.setHoraMD(rset.getTimestamp("feccreacion") != null ? hora.format(rset.getTimestamp("feccreacion")) : "");
					bean.setHoraEmissao(rset.getTimestamp("fechorventa") != null ? hora.format(rset.getTimestamp("fechorventa")) : "");
					bean.setNumPuntoVenta(rset.getString("numpuntoventa"));
					
					// For statuses in any of these five lists, the key and protocol are replaced
					// with those of the original transaction's BPe (chbpe_ori, nprot_ori). In the
					// boleto branch those columns are always null.
					if(isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TROCA.getStatusRelatorioAnterior(), indstatusboleto)
							|| isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TRANSFERENCIA.getStatusRelatorioAnterior(), indstatusboleto)
							|| isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.REATIVACAO.getStatusRelatorioAnterior(), indstatusboleto)
							|| isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TROCA_TITULARIDADE.getStatusRelatorioAnterior(), indstatusboleto)
							|| isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TROCA_POLTRONA.getStatusRelatorioAnterior(), indstatusboleto)){
						bean.setChavebpe(rset.getString("chbpe_ori"));
						bean.setProtocolobpe(rset.getString("nprot_ori"));
					}
					
					// The "novo" fields come from a different joined row depending on the status.
					// TRANSFERENCIA uses the previous transaction (_ant). TROCA and REATIVACAO use
					// the next one (_prox). TROCA_TITULARIDADE and TROCA_POLTRONA use the original
					// (no suffix). The checks run in this order, so a status listed under several
					// enums takes the first branch that matches. Otherwise the fields keep their
					// default values.
					if(isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TRANSFERENCIA.getStatusRelatorioAnterior(), indstatusboleto)) {
						bean.setSerienovo(rset.getString("serienovo_ant"));
						bean.setSubserienovo(rset.getString("subserienovo_ant"));
						bean.setCcfnovo(rset.getString("ccfnovo_ant"));
						bean.setBpenovo(rset.getString("bpenovo_ant"));
						bean.setNumfoliosistemanovo(rset.getString("numfoliosistema_ant"));
					} else if(isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TROCA.getStatusRelatorioAnterior(), indstatusboleto)
							|| isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.REATIVACAO.getStatusRelatorioAnterior(), indstatusboleto)) {
						bean.setSerienovo(rset.getString("serienovo_prox"));
						bean.setSubserienovo(rset.getString("subserienovo_prox"));
						bean.setCcfnovo(rset.getString("ccfnovo_prox"));
						bean.setBpenovo(rset.getString("bpenovo_prox"));
						bean.setNumfoliosistemanovo(rset.getString("numfoliosistema_prox"));
					} else if(isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TROCA_TITULARIDADE.getStatusRelatorioAnterior(), indstatusboleto)
							|| isPossuiElemento(RelatorioMovimentacaoBilheteStatusEnum.TROCA_POLTRONA.getStatusRelatorioAnterior(), indstatusboleto)) {
						bean.setSerienovo(rset.getString("serienovo"));
						bean.setSubserienovo(rset.getString("subserienovo"));
						bean.setCcfnovo(rset.getString("ccfnovo"));
						bean.setBpenovo(rset.getString("bpenovo"));
						bean.setNumfoliosistemanovo(rset.getString("numfoliosistemanovo"));
					}
					
					// The base bean is added before its possible copies, so a check-in or
					// holder-change copy always follows its source row in the list.
					lsDadosRelatorio.add(bean);
					
					// Each of these adds a clone with a different status when its SQL flag column
					// is 1. In the boleto branch both flags are fixed at 0, so boleto rows never
					// produce copies.
					addCheckin(rset, lsDadosRelatorio, bean);
					
					addTitularidadeTrocada(rset, lsDadosRelatorio, bean);
					
					// Runs over the whole list after every row. Rows kept earlier are checked
					// again each time, which gives the same result because the test only looks at
					// each bean's own status.
					filtrarStatus(status, lsDadosRelatorio);
				}
				
				// With no rows, or with every row filtered out, no collection data source is set,
				// and the field keeps the empty list created above.
				if (lsDadosRelatorio.size() > 0){					
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
			
		});
	}
	
	/**
	 * Intentionally empty. All parameters are read inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * A row flagged checkin=1 gets a second entry: a clone of the bean with status CHECK_IN. In
	 * SQL, the flag is 1 only for 'V' rows with no active boleto_checkin and a travel time later
	 * than the sale time.
	 */
	private void addCheckin(ResultSet rset, List<RelatorioMovimentacaoBilheteBean> lsDadosRelatorio, RelatorioMovimentacaoBilheteBean bean) throws SQLException, CloneNotSupportedException {
		if(rset.getInt("checkin") == 1) {
			RelatorioMovimentacaoBilheteBean beanNovo = bean.getClone();
			beanNovo.setStatus(RelatorioMovimentacaoBilheteStatusEnum.CHECK_IN.getStatusRelatorio());
			lsDadosRelatorio.add(beanNovo);
		}
	}
	
	/**
	 * A row flagged titularidade_trocada=1 gets an extra clone with status TROCA_TITULARIDADE. The
	 * flag is 1 when a 'V' row has an active caja row pointing to it as original, and that row has
	 * a cambio_titularidad record.
	 */
	private void addTitularidadeTrocada(ResultSet rset, List<RelatorioMovimentacaoBilheteBean> lsDadosRelatorio, RelatorioMovimentacaoBilheteBean bean) throws SQLException, CloneNotSupportedException {
		if(rset.getInt("titularidade_trocada") == 1) {
			RelatorioMovimentacaoBilheteBean beanNovo = bean.getClone();
			beanNovo.setStatus(RelatorioMovimentacaoBilheteStatusEnum.TROCA_TITULARIDADE.getStatusRelatorio());
			lsDadosRelatorio.add(beanNovo);
		}
	}
	
	/**
	 * Keeps a bean only if its status equals the requested status's report text, ignoring case, or
	 * appears in that status's list of earlier texts. A null status keeps everything. The explicit
	 * Iterator is needed because removing inside a for-each would throw
	 * ConcurrentModificationException.
	 */
	private void filtrarStatus(RelatorioMovimentacaoBilheteStatusEnum status, List<RelatorioMovimentacaoBilheteBean> lsDadosRelatorio) {
		if(status != null) {
			for(Iterator<RelatorioMovimentacaoBilheteBean> iterator = lsDadosRelatorio.iterator(); iterator.hasNext(); ) {
			    RelatorioMovimentacaoBilheteBean bean = iterator.next();
			    if(!bean.getStatus().equalsIgnoreCase(status.getStatusRelatorio()) && !isPossuiElemento(status.getStatusRelatorioAnterior(), bean.getStatus())) {
			        iterator.remove();
			    }
			}
		}
	}
	
	/**
	 * Wraps the list for JasperReports and also stores it in the field.
	 */
	private void setLsDadosRelatorio(List<RelatorioMovimentacaoBilheteBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Returns one SQL string: an outer SELECT * over a UNION ALL of a boleto query and a caja
	 * query. Both branches apply the same optional filters. UNION ALL needs both branches to list
	 * the same number of columns, in the same order, with compatible types. The outer column names
	 * come from the first branch.
	 */
	private String getSql(String fecInicioViagem, String fecFinalViagem, String fecInicioVenda, String fecFinalVenda, Integer empresa_id, Integer agencia_id, Integer ruta_id, Integer origem_id, Integer destino_id,Integer orgaoConcedente_id, RelatorioMovimentacaoBilheteStatusEnum status, String categoria_id, Integer mcAlteracaoPoltrona) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT * ");
		sb.append("FROM ");
		// The column order here fixes the positions used by ORDER BY 5, 15 at the end. Position 5
		// is feccreacion and position 15 is numfoliosistema, so inserting or removing a column
		// before them changes the sort.
		sb.append("  (SELECT distinct b.boletooriginal_id, b.boleto_id,");
		sb.append("          b.ccf,");
		sb.append("          og.descorgao,");
		sb.append("          b.feccreacion,");
		sb.append("          ori.cveparada origen,");
		sb.append("          des.cveparada destino,");
		sb.append("          ori.descparada descorigen,");
		sb.append("          des.descparada descdestino,");
		sb.append("          b.numkmviaje,");
		sb.append("          r.descruta,");
		sb.append("          b.corrida_id,");
		sb.append("          b.fechorviaje,");
		sb.append("          b.numasiento,");
		sb.append("          b.numfoliosistema,");
		// The listed sale types are shown as 'PTA'. Any other type shows its description from
		// tipo_venta.
		sb.append("          case when b.tipoventa_id in(5,12,18,41,49)  then 'PTA' else tv.desctipoventa end as desctipoventa, ");
		sb.append("          b.nombpasajero,");
		sb.append("          b.descnumdoc,");
		sb.append("          tar.preciooriginal,");
		sb.append("          tar.precio,");
		// Discount percentage, truncated to two decimals. For example, a base of 100 and a paid
		// price of 80 give 100 - 8000/100 = 20.00. A base of zero or less yields 0, so no division
		// by zero happens.
		sb.append("          case when b.PRECIOBASE > 0 then TRUNC(((100 - (b.PRECIOPAGADO * 100) / b.PRECIOBASE)),2) else 0 end as porccategoria, ");
		sb.append("          u.cveusuario,");
		sb.append("          ag.nombpuntoventa,");
		sb.append("          ag.direccionnumero,");
		sb.append("          e.nombempresa,");
		sb.append("          ca.cvecategoria,");
		sb.append("          b.desctipodoc,");
		sb.append("          ca.desccategoria,");
		sb.append("          b.importepedagio,");
		sb.append("          b.importeseguro,");
		sb.append("          b.importetaxaembarque, ");	
		// Maps reservation-related reason codes and reprint to status texts. Every other row keeps
		// its raw indstatusboleto.
		sb.append(" 										case ");
		sb.append(" 										    when b.motivocancelacion_id = 11 ");
		sb.append(" 										         and b.indcancelacion = 0 then 'RESERVA' ");
		sb.append(" 										    when b.motivocancelacion_id = 9 then 'CONFIRMA RESERVA' ");
		sb.append(" 										    when b.motivocancelacion_id = 11 ");
		sb.append(" 										         and b.indcancelacion = 1 then 'LIBERA RESERVA' ");
		sb.append(" 										    when b.motivocancelacion_id = 12 then 'LIBERA.RESERVA AUTO' ");
		sb.append("                                             when b.indreimpresion = 1 and b.motivoreimpresion_id = 99 then 'REIMPRESSO' ");
		sb.append(" 										    else b.indstatusboleto ");
		sb.append(" 										end as indstatusboleto, ");
		sb.append("          ori.cveparada codorigem,");
		sb.append("          des.cveparada coddestino,");
		sb.append("          b.fechorventa fechorventa,");
		sb.append("          r.numruta,");
		sb.append("          r.prefixo,");
		sb.append("          aidf.serie serie, ");
		sb.append("       	 aidf.subserie subserie, ");
		sb.append("       	 b.num_bpe num_bpe, ");
		sb.append("       	 bpe.chbpe chbpe, ");
		sb.append("       	 bpe.nprot nprot, ");
		// The boleto branch has no linked transactions. Placeholder 'N/A', 0 and null values fill
		// the columns the caja branch computes, so the UNION ALL column lists stay the same
		// length.
		sb.append("       	 'N/A' as serienovo , ");
		sb.append("       	 'N/A' as subserienovo , ");
		sb.append("       	 'N/A' as ccfnovo , ");
		sb.append("       	 'N/A' as bpenovo, ");
		sb.append("       	 'N/A' as numfoliosistemanovo, ");
		sb.append("       	 b.importetpp, ");
		// Fixed at 0, so addCheckin and addTitularidadeTrocada never clone boleto rows.
		sb.append("       	 0 as checkin, ");
		sb.append("       	 0 as titularidade_trocada, ");
		sb.append("       	 ag.numpuntoventa, ");
		sb.append("       	 b.preciopagado, ");
		sb.append("       	 null chbpe_ori, ");
		sb.append("       	 null nprot_ori, ");
		sb.append("       	 'N/A' as serienovo_ant, ");
		sb.append("       	 'N/A' as subserienovo_ant, ");
		sb.append("       	 'N/A' as ccfnovo_ant , ");
		sb.append("       	 'N/A' as bpenovo_ant, ");
		sb.append("       	 'N/A' as numfoliosistema_ant, ");
		sb.append("       	 'N/A' as serienovo_prox , ");
		sb.append("       	 'N/A' as subserienovo_prox , ");
		sb.append("       	 'N/A' as ccfnovo_prox , ");
		sb.append("       	 'N/A' as bpenovo_prox, ");
		sb.append("       	 'N/A' as numfoliosistema_prox ");
		sb.append("   FROM boleto b");
		sb.append("   JOIN categoria ca ON b.categoria_id = ca.categoria_id");
		sb.append("   JOIN parada ori ON ori.parada_id = b.origen_id");
		sb.append("   JOIN parada des ON des.parada_id = b.destino_id");
		sb.append("   JOIN ruta r ON r.ruta_id = b.ruta_id");
		sb.append("   JOIN tipo_venta tv ON tv.tipoventa_id = b.tipoventa_id");
		sb.append("   JOIN punto_venta ag ON ag.puntoventa_id = b.puntoventa_id");
		sb.append("   JOIN usuario u ON u.usuario_id = b.usuario_id");
		sb.append("   JOIN vigencia_tarifa vt ON b.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia and vt.activo = 1");
		sb.append("   JOIN tarifa tar ON (tar.ruta_id = b.ruta_id");
		sb.append("                       AND tar.marca_id = b.marca_id");
		sb.append("                       AND tar.claseservicio_id = b.claseservicio_id");
		sb.append("                       AND tar.vigenciatarifa_id = vt.vigenciatarifa_id");
		sb.append("                       AND tar.origen_id = b.origen_id");
		sb.append("                       AND tar.destino_id = b.destino_id and tar.activo = 1)");
		sb.append("   JOIN marca m on m.marca_id = b.marca_id");
		sb.append("   JOIN empresa e on e.empresa_id = m.empresa_id");
		sb.append("   JOIN orgao_concedente og ON og.orgaoconcedente_id = tar.orgaoconcedente_id");
		sb.append("   LEFT join aidf aidf on aidf.aidf_id = b.aidf_id ");
		sb.append("   left join bpe bpe on bpe.boleto_id = b.boleto_id ");
		// The boleto branch is limited to one sale type and to indstatusboleto 'S'. The optional
		// filters are appended after this.
		sb.append("   WHERE 1=1  and b.tipoventa_id = 15");
		sb.append("   AND b.indstatusboleto = 'S' ");
		
		// The date window is added only when both its start and end are present. A single bound
		// has no effect on the filter.
		if(fecInicioViagem != null && fecFinalViagem != null){
			sb.append("AND b.feccorrida BETWEEN TO_DATE(:fecInicioViagem,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalViagem,'dd/mm/yyyy hh24:mi') ");
		}
		if(fecInicioVenda != null && fecFinalVenda != null){
			sb.append("AND b.fechorventa BETWEEN TO_DATE(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		}
		if(empresa_id != null){
			sb.append("AND e.empresa_id = :empresa_id ");
		}
		// Each optional filter is skipped for null or -1. The placeholder names must match those
		// bound in initDados.
		if(agencia_id != null && !agencia_id.equals(-1)){
			sb.append("AND b.puntoventa_id = :puntoventa_id ");
		}
		if(ruta_id != null && !ruta_id.equals(-1)){
			sb.append("AND b.ruta_id = :ruta_id ");
		}
		if(origem_id != null && !origem_id.equals(-1)){
			sb.append("AND ori.parada_id = :origem_id ");
		}
		if(destino_id != null && !destino_id.equals(-1)){
			sb.append("AND des.parada_id = :destino_id ");
		}
		// The IN list holds one placeholder per comma-separated id, so the count of placeholders
		// equals the count of values bound in initDados.
		if(categoria_id != null && !categoria_id.isEmpty()){
			sb.append("AND ca.categoria_id in ("+montarParametrosCategoria(categoria_id)+") ");
		}
		if(orgaoConcedente_id != null && !orgaoConcedente_id.equals(-1)){
			sb.append("AND r.orgaoconcedente_id = :orgao_concedente_id ");
		}
		// From here on is the caja branch. Its filters repeat the boleto ones against the c alias.
		sb.append("   ");
		sb.append("   UNION ALL ");
		sb.append("   ");
		// transacaooriginal_id and transacao_id sit in the first two positions, under the names
		// boletooriginal_id and boleto_id that the first branch gave them.
		sb.append("   SELECT distinct c.transacaooriginal_id, c.transacao_id,");
		sb.append("                    c.ccf,");
		sb.append("                    og.descorgao,");
		sb.append("                    c.feccreacion,");
		sb.append("                    ori.cveparada origen,");
		sb.append("                    des.cveparada destino,");
		sb.append("                    ori.descparada descorigen,");
		sb.append("                    des.descparada descdestino,");
		sb.append("                    c.numkmviaje,");
		sb.append("                    r.descruta,");
		sb.append("                    c.corrida_id,");
		sb.append("                    c.fechorviaje,");
		sb.append("                    c.numasiento,");
		sb.append("                    c.numfoliosistema,");
		// The sale-type text depends on numfoliopreimpreso and specific tipoventa_id values. The
		// first matching WHEN wins, so a null numfoliopreimpreso always shows 'PTA'.
		sb.append("                    case when c.numfoliopreimpreso is null then 'PTA' when c.tipoventa_id = '81' then 'VENDA DE TRANSFERENCIA'  when c.tipoventa_id = '82' then 'CONFIRM.VEND.ABERTO'  when c.tipoventa_id = '8' then 'TROCA' else tv.desctipoventa end as desctipoventa, ");
		sb.append("                    c.nombpasajero,");
		sb.append("                    c.descnumdoc,");
		sb.append("                    tar.preciooriginal,");
		sb.append("                    tar.precio,");
		sb.append("         		  case when c.PRECIOBASE > 0 then TRUNC(((100 - (c.PRECIOPAGADO * 100) / c.PRECIOBASE)),2) else 0 end as  porccategoria, ");
		sb.append("                    u.cveusuario,");
		sb.append("                    ag.nombpuntoventa,");
		sb.append("                    ag.direccionnumero,");
		sb.append("                    e.nombempresa,");
		sb.append("                    ca.cvecategoria,");
		sb.append("                    c.desctipodoc,");
		sb.append("                    ca.desccategoria,");
		sb.append("                    c.importepedagio,");
		sb.append("                    c.importeseguro,");
		sb.append("                    c.importetaxaembarque,");
		// Turns status, cancellation reason, sale type, BPe event and holder-change data into the
		// report status text. Order matters: CASE returns the first true WHEN, so a 'T' row that
		// matches the TROCA conditions never reaches the later 'T' cases.
		sb.append("                    case when c.indstatusboleto = 'V' then 'VENDIDO' ");
		sb.append("                    			when c.indstatusboleto = 'C' and c.motivocancelacion_id = 31 then 'CANCELADO' ");
		sb.append(" 												when c.indstatusboleto = 'C' and c.motivocancelacion_id = 32 then 'DEVOLVIDO' ");
		sb.append(" 												when c.indstatusboleto = 'C' and c.motivocancelacion_id = 37 then 'CANCEC. EMERG' ");
		sb.append(" 												when c.indstatusboleto = 'E' and c.indreimpresion = 1 then  'ENTREGUE' ");
		sb.append("                         when (c.indstatusboleto = 'T' and c.tipoventa_id = 8) ");
		// The BPe event parameter separates seat changes from other 'T' rows. A row whose
		// bpe.tipoevento equals it is skipped here and falls through to 'POLTRONA ALTERADA'.
		sb.append("                               or (c.indstatusboleto = 'T' and c.tipoventa_id not in (81,41,82) and ct.cambiotitularidad_id is null and (bpe.tipoevento is null or bpe.tipoevento <> :bpeEventoAlteracaoPoltrona)) ");
		sb.append(" 												or (c.indstatusboleto = 'T' and c.motivocancelacion_id is null and c.tipoventa_id = 8 and (bpe.tipoevento is null or bpe.tipoevento <> :bpeEventoAlteracaoPoltrona))  ");
		sb.append(" 												then 'TROCA' ");
		sb.append("                         when c.indstatusboleto = 'C'  and c.motivocancelacion_id = 10 then 'TROCA PASSAGEM' ");
		sb.append("                         when c.indstatusboleto = 'T' and c.motivocancelacion_id is null and bpe.tipoevento = :bpeEventoAlteracaoPoltrona then 'POLTRONA ALTERADA' ");
		// This WHEN is only emitted when mcAlteracaoPoltrona is given. It marks a 'C' row as
		// 'TROCA POLTRONA' when a following 'T' transaction carries the seat-change BPe event.
		if(mcAlteracaoPoltrona!=null) {
			sb.append("                     when c.indstatusboleto = 'C' and (select count(*) from caja c1 join bpe bpe1 on bpe1.boleto_id = c1.transacao_id where c1.transacaoanterior_id=c.transacao_id and c1.indstatusboleto = 'T' and c1.motivocancelacion_id is null and bpe1.tipoevento = :bpeEventoAlteracaoPoltrona)>0 then 'TROCA POLTRONA' ");
		}
		// 'TRANSFERIDO', 'CONFIRM.ABERTO' and 'CHECKIN REATIVADO' label the new 'T' row by sale
		// type. The matching 'C' rows are recognized by subqueries that look for a later caja row
		// of that type.
		sb.append("                         when c.indstatusboleto = 'T'  and c.tipoventa_id = 81 then 'TRANSFERIDO' ");
		sb.append("                         when c.indstatusboleto = 'C' and c.motivocancelacion_id = 23 and (select count(*) from caja c1 where c1.transacaoanterior_id=c.transacao_id and c1.tipoventa_id=81 and c1.indstatusboleto = 'T')>0 then 'TRANSFERÊNCIA' ");
		sb.append("                         when c.indstatusboleto = 'T'  and c.tipoventa_id = 82 then 'CONFIRM.ABERTO' ");
		sb.append("                         when c.indstatusboleto = 'C' and c.motivocancelacion_id = 27 then 'NO-SHOW' ");
		sb.append("                         when ct.cambiotitularidad_id is not null then 'TROCA TITULARIDADE' ");
		sb.append("                         when c.indstatusboleto = 'T' and c.tipoventa_id = 41  then 'CHECKIN REATIVADO' ");
		sb.append("                         when c.indstatusboleto = 'C' and c.motivocancelacion_id = 23 and (select count(*) from caja c1 where c1.transacaoanterior_id=c.transacao_id and c1.tipoventa_id=41 and c1.indstatusboleto = 'T')>0 then 'REATIVADO' ");
		sb.append("                         when c.indreimpresion = 1 and c.motivoreimpresion_id = 99 then 'REIMPRESSO' ");
		sb.append("                         else c.indstatusboleto ");
		sb.append("                    end as indstatusboleto,");
		sb.append("                    ori.cveparada codorigem,");
		sb.append("                    des.cveparada coddestino,");
		sb.append("                    c.fechorventa fechorventa,");
		sb.append("          		  r.numruta,");
		sb.append("          		  r.prefixo,");
		sb.append("       			  aidf.serie serie, ");
		sb.append("       			  aidf.subserie subserie, ");
		sb.append("       			  c.num_bpe num_bpe, ");
		sb.append("       			  bpe.chbpe chbpe, ");
		sb.append("       			  bpe.nprot nprot, ");
		// The ccfnovo, serienovo and related columns come from the original transaction (c_ori)
		// and its AIDF. Rows without one get nulls from the LEFT JOINs.
		sb.append("       			  c_ori.ccf as ccfnovo, ");
		sb.append("       			  aidf_ori.serie serienovo, ");
		sb.append("       			  aidf_ori.subserie subserienovo, ");
		sb.append("       			  c_ori.num_bpe bpenovo, ");
		sb.append("       			  c_ori.numfoliosistema numfoliosistemanovo, ");
		sb.append("       			  c.importetpp, ");
		// Check-in flag read by addCheckin: 1 only for sold rows with no active check-in whose
		// travel time is after the sale time.
		sb.append("                    case when c.indstatusboleto = 'V' and (select count(*) from boleto_checkin bc1 where bc1.activo=1 and bc1.boletooriginal_id=c.transacao_id)=0 and c.fechorviaje > c.fechorventa then 1 else 0 end as checkin, ");
		sb.append("                    case when c.indstatusboleto = 'V' and (select count(*) from caja c1 join cambio_titularidad ct1 on ct1.boleto_id = c1.transacao_id where c1.activo=1 and c1.transacaooriginal_id=c.transacao_id)>0 then 1 else 0 end as titularidade_trocada, ");
		sb.append("       			  ag.numpuntoventa, ");
		sb.append("       			  c.preciopagado, ");
		// The BPe key and protocol of the original transaction. The Java side uses these instead
		// of chbpe and nprot for exchange-type statuses.
		sb.append("       			  bpe_ori.chbpe chbpe_ori, ");
		sb.append("       			  bpe_ori.nprot nprot_ori, ");
		// The _ant columns come from the previous transaction (c.transacaoanterior_id). The _prox
		// columns come from the caja row whose transacaoanterior_id points to this one.
		sb.append("       			  c_ant.ccf as ccfnovo_ant, ");
		sb.append("       			  aidf_ant.serie serienovo_ant, ");
		sb.append("       			  aidf_ant.subserie subserienovo_ant, ");
		sb.append("       			  c_ant.num_bpe bpenovo_ant, ");
		sb.append("       			  c_ant.numfoliosistema numfoliosistema_ant, ");
		sb.append("       			  c_prox.ccf as ccfnovo_prox, ");
		sb.append("       			  aidf_prox.serie serienovo_prox, ");
		sb.append("       			  aidf_prox.subserie subserienovo_prox, ");
		sb.append("       			  c_prox.num_bpe bpenovo_prox, ");
		sb.append("       			  c_prox.numfoliosistema numfoliosistema_prox ");
		sb.append("   FROM caja c");
		sb.append("   JOIN categoria ca ON c.categoria_id = ca.categoria_id");
		sb.append("   JOIN parada ori ON ori.parada_id = c.origen_id");
		sb.append("   JOIN parada des ON des.parada_id = c.destino_id");
		sb.append("   JOIN ruta r ON r.ruta_id = c.ruta_id");
		sb.append("   JOIN tipo_venta tv ON tv.tipoventa_id = c.tipoventa_id");
		sb.append("   JOIN punto_venta ag ON ag.puntoventa_id = c.puntoventa_id");
		sb.append("   JOIN usuario u ON u.usuario_id = c.usuario_id");
		sb.append("   JOIN vigencia_tarifa vt ON c.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia");
		sb.append("   JOIN tarifa tar ON (tar.ruta_id = c.ruta_id");
		sb.append("                       AND tar.marca_id = c.marca_id");
		sb.append("                       AND tar.claseservicio_id = c.claseservicio_id");
		sb.append("                       AND tar.vigenciatarifa_id = vt.vigenciatarifa_id");
		sb.append("                       AND tar.origen_id = c.origen_id");
		sb.append("                       AND tar.destino_id = c.destino_id and tar.activo = 1)");
		sb.append("   JOIN marca m on m.marca_id = c.marca_id");
		sb.append("   JOIN empresa e on e.empresa_id = m.empresa_id");
		sb.append("   JOIN orgao_concedente og ON og.orgaoconcedente_id = tar.orgaoconcedente_id");
		sb.append("   LEFT JOIN bpe bpe on bpe.boleto_id = c.transacao_id ");
		sb.append("   LEFT JOIN cambio_titularidad ct on ct.boleto_id = c.transacao_id ");
		sb.append("   LEFT JOIN AIDF AIDF ON AIDF.AIDF_ID = c.AIDF_ID ");
		sb.append("   left join caja c_ori on c_ori.transacao_id = c.transacaooriginal_id ");
		sb.append("   left join caja c_ant on c_ant.transacao_id = c.transacaoanterior_id ");
		// A LEFT JOIN on the next transaction. If several caja rows point to the same previous
		// row, each one yields its own result row.
		sb.append("   left join caja c_prox on c_prox.transacaoanterior_id = c.transacao_id ");
		sb.append("   left join aidf aidf_ori ON aidf_ori.AIDF_ID = c_ori.AIDF_ID ");
		sb.append("   left join aidf aidf_ant ON aidf_ant.AIDF_ID = c_ant.AIDF_ID ");
		sb.append("   left join aidf aidf_prox ON aidf_prox.AIDF_ID = c_prox.AIDF_ID ");
		sb.append("   left join bpe bpe_ori on bpe_ori.boleto_id = c_ori.transacao_id ");
		sb.append("   WHERE 1=1  ");
		// The caja branch drops rows that carry a reprint reason. It keeps only listed
		// cancellation reasons, or none at all.
		sb.append("   and c.motivoreimpresion_id is null ");
		sb.append("   and (c.motivocancelacion_id IN (");
		// The reason list is inlined as literal numbers, not bound. With mcAlteracaoPoltrona
		// present its value is appended to the list.
		sb.append(carregarMotivosCancelacion(mcAlteracaoPoltrona));
		sb.append(") OR c.motivocancelacion_id IS NULL) ");
		// Reprinted rows pass only for statuses 'E' and 'T', or for the listed cancellation cases.
		// Non-reprinted rows always pass this group.
		sb.append(" AND (c.indreimpresion = 0 ");
		sb.append(" 	 OR (c.indstatusboleto IN ('E','T') AND c.indreimpresion = 1) ");
		sb.append(" 	 OR (c.indstatusboleto = 'C' AND c.motivocancelacion_id = 27) ");
		sb.append(" 	 OR (c.indstatusboleto = 'C' AND c.motivocancelacion_id = 23) ");
		// Adds reprinted cancellations with the seat-change reason. It uses the bound
		// :mcAlteracaoPoltrona, which initDados binds under the same null check.
		if(mcAlteracaoPoltrona!=null) {
			sb.append(" OR (c.indstatusboleto = 'C' AND c.indreimpresion = 1 AND c.motivocancelacion_id = :mcAlteracaoPoltrona) ");
		}
		sb.append(" ) ");
	
		if(fecInicioViagem != null && fecFinalViagem != null){
			sb.append("AND c.feccorrida BETWEEN TO_DATE(:fecInicioViagem,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalViagem,'dd/mm/yyyy hh24:mi') ");
		}
		if(fecInicioVenda != null && fecFinalVenda != null){
			sb.append("AND c.fechorventa BETWEEN TO_DATE(:fecInicioVenda,'dd/mm/yyyy hh24:mi') AND TO_DATE(:fecFinalVenda,'dd/mm/yyyy hh24:mi') ");
		}
		if(empresa_id != null){
			sb.append("AND e.empresa_id = :empresa_id ");
		}
		if(agencia_id != null && !agencia_id.equals(-1)){
			sb.append("AND c.puntoventa_id = :puntoventa_id ");
		}
		if(ruta_id != null && !ruta_id.equals(-1)){
			sb.append("AND c.ruta_id = :ruta_id ");
		}
		if(origem_id != null && !origem_id.equals(-1)){
			sb.append("AND ori.parada_id = :origem_id ");
		}
		if(destino_id != null && !destino_id.equals(-1)){
			sb.append("AND des.parada_id = :destino_id ");
		}
		if(categoria_id != null && !categoria_id.isEmpty()){
			sb.append("AND ca.categoria_id in ("+montarParametrosCategoria(categoria_id)+") ");
		}
		if(orgaoConcedente_id != null && !orgaoConcedente_id.equals(-1)){
			sb.append("AND r.orgaoconcedente_id = :orgao_concedente_id ");
		}
		
		
		// Closes the derived table opened after FROM. The outer query only sorts it.
		sb.append(") ");
		// Positional sort on the combined rows, by feccreacion and then numfoliosistema.
		sb.append("ORDER BY 5, 15");
		
		return sb.toString();
	}
	
	// builds :categoria_id0,:categoria_id1,... for the comma-separated id list
	private String montarParametrosCategoria(String categoria_id) {
		// For "3, 7" this returns ":categoria_id0,:categoria_id1". Only the number of elements
		// matters here. Values are bound later with the same indexes. split drops trailing empty
		// strings, so "3," gives one placeholder.
		String[] categorias = categoria_id.split(",");
		StringBuilder parametros = new StringBuilder();
		for (int i = 0; i < categorias.length; i++) {
			if (i > 0) {
				parametros.append(",");
			}
			parametros.append(":categoria_id").append(i);
		}
		return parametros.toString();
	}
	
	/**
	 * Base list of cancellation reasons accepted by the caja branch, plus mcAlteracaoPoltrona when
	 * given.
	 */
	private String carregarMotivosCancelacion(Integer mcAlteracaoPoltrona) {
		List<Integer> motivosCancelacion = new ArrayList<>();
		motivosCancelacion.add(31);
		motivosCancelacion.add(32);
		motivosCancelacion.add(37);
		motivosCancelacion.add(10);
		motivosCancelacion.add(27);
		motivosCancelacion.add(23);
		if(mcAlteracaoPoltrona!=null) {
			motivosCancelacion.add(mcAlteracaoPoltrona);
		}
		// List.toString gives "[31, 32, 37, 10, 27, 23]". Removing the brackets leaves "31, 32,
		// 37, 10, 27, 23", which is pasted into IN (...). A value of 5 would add ", 5".
		return motivosCancelacion.toString().replaceAll("[\\[\\]]", "");
	}
	
	/**
	 * Null-tolerant membership test. It is false when either the list or the element is null, so
	 * enums without an earlier-status list never match.
	 */
	private boolean isPossuiElemento(List<String> lista, String elemento) {
		return lista != null && elemento != null && lista.contains(elemento);
	}
	
}
