/*
 * Builds the data for a detailed report of connection ticket sales, one row per ticket with route,
 * stops, service, seat, amounts, agency, user and connection configuration. The constructor
 * installs a DataSource whose initDados turns DATA_INICIAL and DATA_FINAL into timestamp bounds
 * and calls processarVendasConexao. That method builds the SQL from those fields and the company
 * and point-of-sale parameters, binds the two dates, maps each row to a
 * RelatorioVendasConexaoRutaBean and closes the connection. processarResultado also writes the
 * summed amounts into the parameter map as TOTAL, and the bean list becomes the JasperReports data
 * source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasConexaoRutaBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioVendasConexaoRuta extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioVendasConexaoRuta.class);

	/**
	 * Null until initDados runs; filled in place, so a second load appends.
	 */
	private List<RelatorioVendasConexaoRutaBean> lsDadosRelatorio;

	private Timestamp fecInicio;
	private Timestamp fecFinal;
	
	/**
	 * Marker inside an id list meaning all, which drops that filter from the query.
	 */
	private static final String FILTRO_POR_TODOS = "-1";
	
	public RelatorioVendasConexaoRuta(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();

				// Both bounds come from new Timestamp, so once these lines succeed neither is null
				// and getSql always adds both date conditions.
				fecInicio = new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime());
				fecFinal = new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime());
				
				//processar vendas conexao
				Connection conexao = relatorio.getConexao();
				// getSql reads the company and point-of-sale id lists from this map.
				RelatorioVendasConexaoRuta.this.processarVendasConexao(conexao,parametros);

				//seta a collection carregada no DataSource Custom.
				RelatorioVendasConexaoRuta.this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
			}
		});
	}
	
	private void processarVendasConexao(Connection conexao,Map<String, Object> parametros) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			
			stmt = carregarNamedParameterStatement(conexao,parametros);

			rset = stmt.executeQuery();
			processarResultado(rset);
			
			//fecha conexão e statement
			this.fecharConexaoBanco(conexao, stmt, rset);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	//fecha conexões
	private void fecharConexaoBanco(Connection conexao,
			NamedParameterStatement stmt, ResultSet rset) {
		try {
			// Closes in reverse order of opening, ending with the connection taken from
			// relatorio.getConexao(); a SQLException is only logged.
			if (rset != null && !rset.isClosed()) {
				rset.close();
			}
			if (stmt != null && !stmt.isClosed()) {
				stmt.close();
			}
			if (conexao != null && !conexao.isClosed()) {
				conexao.close();
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}

	//processa resultado da query
	private void processarResultado(ResultSet rset) throws SQLException {
		if (lsDadosRelatorio == null)
			lsDadosRelatorio = new ArrayList<RelatorioVendasConexaoRutaBean>();
		
		// Running sum of price, boarding fee, toll and insurance over all rows, published as
		// TOTAL.
		BigDecimal total = BigDecimal.ZERO;
		
		while(rset.next()) {
			
			 RelatorioVendasConexaoRutaBean bean = new RelatorioVendasConexaoRutaBean();
			 // JDBC matches column labels case-insensitively, so "numBPE" finds the numBpe alias;
			 // getInt turns SQL NULL into 0.
			 bean.setNumBpe(rset.getInt("numBPE"));
			 // These casts rely on the driver returning BigDecimal, String and Date for the
			 // columns; another type throws ClassCastException, which processarVendasConexao logs
			 // and rethrows.
			 bean.setPreco((BigDecimal)rset.getObject("preco"));
			 bean.setTaxaEmbarque((BigDecimal)rset.getObject("taxaEmbarque"));
			 bean.setPedagio(rset.getBigDecimal("pedagio"));
			 bean.setSeguro(rset.getBigDecimal("seguro"));
			 bean.setBilhete((String)rset.getObject("bilhete"));
			 bean.setNumeroAgencia(rset.getInt("numeroAgencia"));
			 bean.setNomeAgencia(rset.getString("nomeAgencia"));
			 bean.setServico(rset.getInt("servico"));
			 bean.setPoltrona((String)rset.getObject("poltrona"));
			 bean.setNumLinha(rset.getString("numLinha"));
			 bean.setDescricaoLinha((String)rset.getObject("descricaoLinha"));
			 bean.setCodOrigem(rset.getString("codOrigem"));
			 bean.setDescricaoOrigem((String)rset.getObject("descricaoOrigem"));
			 bean.setCodDestino(rset.getString("codDestino"));
			 bean.setDescricaoDestino((String)rset.getObject("descricaoDestino"));
			 bean.setDataEmbarque((Date)rset.getObject("dataEmbarque"));
			 bean.setDataVenda((Date)rset.getObject("dataVenda"));
			 bean.setCveusuario((String)rset.getObject("cveusuario"));
			 bean.setNumoperacion((String)rset.getObject("numoperacion"));
			 bean.setClasseServico((String)rset.getObject("classeServico"));
			 bean.setSubSerie((String)rset.getObject("subSerie"));
			 bean.setDescricaoConexao((String)rset.getObject("descricaoConexao"));
			 bean.setIdCadastroConexao(rset.getInt("IdCadastroConexao"));
			 bean.setDescuento((String)rset.getObject("descuento"));
			 
			 // Null amounts count as zero: price 50.00, boarding fee 5.00, toll null and insurance
			 // 1.50 add 56.50.
			 total = total.add(bean.getPreco()!= null ? bean.getPreco():BigDecimal.ZERO);
			 total = total.add(bean.getTaxaEmbarque()!= null ? bean.getTaxaEmbarque():BigDecimal.ZERO);
			 total = total.add(bean.getPedagio()!= null ? bean.getPedagio():BigDecimal.ZERO);
			 total = total.add(bean.getSeguro()!= null ? bean.getSeguro():BigDecimal.ZERO);
			
			 lsDadosRelatorio.add(bean);
		}
		// Writes to the inherited parameter map; with no rows TOTAL is not written, so any earlier
		// value stays.
		if (lsDadosRelatorio.size()>0)
		parametros.put("TOTAL", total);
	}
	
	//cria e carrega o NamedParameterStatement
	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao,Map<String, Object> parametros)
			throws SQLException {

		String sql = getSql(parametros);
		log.info(sql);

		NamedParameterStatement stmt = new NamedParameterStatement(conexao,
				sql);

		// Only the dates are bound; getSql places the company and point-of-sale ids directly into
		// the SQL text.
		if (fecInicio != null) {
			stmt.setTimestamp("fecInicio", fecInicio);
		}
		if (fecFinal != null) {
			stmt.setTimestamp("fecFinal", fecFinal);
		}
		
		return stmt;
	}
	
	protected String getSql(Map<String, Object> parametros) {

		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT c.numfoliosistema as bilhete,");
		sb.append("       b.num_bpe as numBpe,");
		sb.append("       origen.cveparada as codOrigem,");
		sb.append("       origen.descparada as descricaoOrigem,");
		sb.append("       destino.descparada as descricaoDestino ,");
		sb.append("       destino.cveparada as codDestino,");
		sb.append("       r.numruta as numLinha, ");
		sb.append("       r.descruta as descricaoLinha, ");
		sb.append("       c.corrida_id as servico,");
		sb.append("       cs.descclase as classeServico,");
		sb.append("       c.fechorviaje as dataEmbarque,");
		sb.append("       c.fechorventa dataVenda,");
		sb.append("       c.numasiento as poltrona,");
		sb.append("       c.preciopagado AS preco,");
		sb.append("       c.importetaxaembarque as taxaEmbarque,");
		sb.append("       c.importeseguro as seguro,");
		sb.append("       c.importepedagio as pedagio,");
		sb.append("       pv.numpuntoventa as numeroAgencia, ");
		sb.append("       pv.nombpuntoventa as nomeAgencia, ");
		sb.append("       u.cveusuario as cveusuario, ");
		sb.append("       c.numoperacion as numoperacion, ");
		sb.append("       'BPe' as subSerie, ");
		sb.append("       conf.descricao descricaoConexao, ");
		sb.append("       conf.conexionrutaconf_id IdCadastroConexao, ");
		sb.append("       CONV.descconvenio as descuento ");
		sb.append("FROM caja c ");
		// Each caja row is matched to its boleto through transacao_id; the route, stop, class and
		// user joins are inner, so sales lacking any of them are left out.
		sb.append("JOIN boleto b on (c.transacao_id = b.boleto_id) ");
		sb.append("JOIN marca m ON c.marca_id = m.marca_id ");
		sb.append("JOIN empresa e ON e.empresa_id = m.empresa_id ");
		sb.append("JOIN punto_venta pv ON pv.puntoventa_id = c.puntoventa_id ");
		sb.append("JOIN parada origen ON (origen.parada_id = c.origen_id) ");
		sb.append("JOIN parada destino ON (destino.parada_id = c.destino_id) ");
		sb.append("JOIN ruta r ON (r.ruta_id = c.ruta_id) ");
		sb.append("JOIN clase_servicio cs ON (c.claseservicio_id = cs.claseservicio_id) ");
		// Matches every active fare period containing the sale time; extra matches repeat rows,
		// which the GROUP BY later merges.
		sb.append("INNER JOIN vigencia_tarifa vt ON c.fechorventa BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia ");
		sb.append("AND vt.activo = 1 ");
		sb.append("INNER JOIN usuario u ON (c.usuario_id = u.usuario_id) ");
		sb.append("left join conexion cc on cc.conexionctrl_id = c.conexionctrl_id  ");
		// These inner joins on the connection control chain keep only sales linked to a connection
		// configuration, and conf supplies its description and id.
		sb.append("join conexion_ruta_tramo_ctrl ctr on ctr.conexionrutatramoctrl_id = cc.conexionrutatramoctrl_id  ");
		sb.append("join conexion_ruta_ctrl ctrl on ctrl.conexionrutactrl_id = ctr.conexionrutactrl_id ");
		sb.append("join conexion_ruta_conf conf on conf.conexionrutaconf_id = ctrl.conexionrutaconf_id  ");
		// The agreement joins are outer, so descuento is null for sales without an agreement.
		sb.append("left JOIN CONVENIO_DET CONV_D ON CONV_D.CONVENIODET_ID = c.CONVENIODET_ID  ");
		sb.append(" left join  CONVENIO CONV ON CONV.CONVENIO_ID = CONV_D.CONVENIO_ID  ");

		
		sb.append("WHERE c.indconexion = 1");
		sb.append("  AND c.indreimpresion = 0");
		sb.append("  AND c.tipoventa_id <> 6");
		// Only tickets with status 'V' or 'T' and no cancellation reason are kept, here and in the
		// subquery.
		sb.append("   AND (c.indstatusboleto = 'V' or c.indstatusboleto = 'T' ) and c.motivocancelacion_id is null ");
		// The date, company and point-of-sale filters apply only in this subquery; the outer query
		// then lists every qualifying sale sharing one of its operation numbers.
		sb.append("  AND c.numoperacion in");
		sb.append("    (SELECT c.numoperacion");
		sb.append("     FROM caja c");
		sb.append("     JOIN marca m ON c.marca_id = m.marca_id");
		sb.append("     JOIN empresa e ON e.empresa_id = m.empresa_id");
		sb.append("     JOIN punto_venta pv ON pv.puntoventa_id = c.puntoventa_id");
		sb.append("     WHERE c.indconexion = 1");
		sb.append("       AND c.indreimpresion = 0 and  (c.indstatusboleto = 'V' or c.indstatusboleto = 'T' ) and c.motivocancelacion_id is null ");
		sb.append("       AND c.tipoventa_id <> 6 ");
		
		if (fecInicio != null) {
			sb.append("AND COALESCE(C.FECHORVENTA_H,C.FECHORVENTA) >= :fecInicio ");
		}
		if (fecFinal != null) {
			sb.append("AND COALESCE(C.FECHORVENTA_H,C.FECHORVENTA) <= :fecFinal ");
		}
		
		// The parameter must be a String of ids separated by ", "; the filter is skipped when it
		// is null or contains "-1", as in "4, -1", and otherwise "4, 7" gives IN (4, 7).
		if (((String)parametros.get("EMPRESA_ID")) != null && !filtrarTodos("EMPRESA_ID"))
		{
			sb.append(" AND e.empresa_id IN ("+somenteIds(parametros.get("EMPRESA_ID"))+")");
		}
		
		// Same rule as the company filter, applied to the boleto's point of sale.
		if ((((String)parametros.get("PUNTOVENTA_ID")) != null && !filtrarTodos("PUNTOVENTA_ID"))){
			sb.append(" AND b.puntoventa_id IN ("+somenteIds(parametros.get("PUNTOVENTA_ID"))+")");

		}
		
		sb.append(") ");
		
		
		// Lists every selected column except the constant subSerie and has no aggregates, so it
		// only merges identical rows; output is ordered by sale time, then operation number.
		sb.append("     group by ");
		sb.append("     c.numfoliosistema ,");
		sb.append("       b.num_bpe ,");
		sb.append("       origen.cveparada ,");
		sb.append("       origen.descparada,");
		sb.append("       destino.descparada ,");
		sb.append("       destino.cveparada ,");
		sb.append("       r.numruta  ,");
		sb.append("       r.descruta  ,");
		sb.append("       c.corrida_id ,");
		sb.append("       cs.descclase ,");
		sb.append("       c.fechorviaje,  ");
		sb.append("       c.fechorventa , ");
		sb.append("       c.numasiento , ");
		sb.append("       c.preciopagado ,");
		sb.append("       c.importetaxaembarque ,");
		sb.append("       c.importeseguro, ");
		sb.append("       c.importepedagio ,");
		sb.append("       pv.numpuntoventa ,");
		sb.append("       pv.nombpuntoventa ,");
		sb.append("       u.cveusuario ,");
		sb.append("       c.numoperacion ,");
		sb.append("       conf.descricao ,");
		sb.append("       conf.conexionrutaconf_id, CONV.descconvenio ");
		sb.append("       order by c.fechorventa, c.numoperacion ");

		
		return sb.toString();
	}

	//mantém apenas dígitos, vírgulas e espaços da lista de ids
	private String somenteIds(Object ids) {
		// Strips every character other than digits, commas and spaces before the text enters the
		// SQL, e.g. "4; 7" becomes "4 7".
		return ids.toString().replaceAll("[^0-9, ]", "");
	}


	/**
	 * Parameters are read in initDados and getSql instead.
	 */
	@Override
	protected void processaParametros() throws Exception {
	
	}

	public List<RelatorioVendasConexaoRutaBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}
	
	
	/**
	 * Reads the inherited parameter map; callers check for null first, because split on a null
	 * value throws NullPointerException. Only an element exactly equal to "-1" after splitting on
	 * ", " counts.
	 */
	private boolean filtrarTodos(String parametro){
		String ids = (String)parametros.get(parametro);
		for (int i = 0; i < ids.split(", ").length ; i++)
			if (FILTRO_POR_TODOS.equals(ids.split(", ")[i]))
				return true;
		
		return false;
	}
	
	@Override
	public String getNome() {
		return super.getNome();
	}
}
