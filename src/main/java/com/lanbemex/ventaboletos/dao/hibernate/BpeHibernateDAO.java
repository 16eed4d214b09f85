/*
 * Reads BPe ticket data for fiscal export and RDI tax summaries through raw JDBC on a Connection
 * the caller supplies, and looks up, updates and reserves BPe-related entities through the
 * Hibernate session set up in the constructor. The export path runs one of two Oracle queries,
 * maps the rows to ExportacaoBPEBase, keeps one record per BPe key and converts each kept record
 * with ExportacaoBPEVo. The RDI path runs a sales query and a returns query, maps both to
 * DetalhadoFiscal, turns each row into a FiscalRdi, then sorts, totals and pads the rows per
 * state, trip type and revenue type. The settings IMPORT_BPE_NOXML and BPE_AMBIENTE are read
 * through the constanteService bean on every call that needs them. The JDBC methods never close or
 * commit the connection they are given.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import br.inf.portalfiscal.bpe.TBPe;

import com.lanbemex.utileriascomunes.enums.EnumTipoVendaBpeControleDisponibilidade;
import com.lanbemex.ventaboletos.dao.BpeDAO;
import com.lanbemex.ventaboletos.entidad.BPe;
import com.lanbemex.ventaboletos.entidad.BPeControleDisponibilidade;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.NumeroBPeNaoDisponivelException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEBase;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEVo;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.xml.BPeUtil;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.DetalhadoFiscal;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.RdiValidacion;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Spring bean named bpeDAO. Two data-access styles live side by side: the export and RDI methods
 * work on the Connection passed in, so they run in whatever transaction the caller holds on it,
 * while the lookup, update and reservation methods use getSession() from HibernateDaoSupport and
 * so depend on the session factory set in the constructor.
 */
@Repository("bpeDAO")
public class BpeHibernateDAO extends HibernateDaoSupport implements BpeDAO  {
	
	/**
	 * Used at info level for the SQL text and the start and end times of the export and RDI
	 * queries, and at error level with the stack trace when a query fails.
	 */
	private static final Logger log = Logger.getLogger(BpeHibernateDAO.class);
	
	/**
	 * Day-month-year pattern used to turn report Date bounds into text. Callers append " 00:00:00"
	 * to the start and " 23:59:59" to the end, which matches the 'DD/MM/YYYY HH24:MI:SS' mask in
	 * the SQL, so both end days are covered in full.
	 */
	private static final String DATE_FORMAT_DMY = "dd/MM/yyyy";

	/**
	 * HibernateDaoSupport needs a session factory before getSession() can be used, so it is set
	 * here at construction; every HQL and native-query method below relies on it.
	 */
	@Autowired
	public BpeHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory){
	        setSessionFactory(sessionFactory);
	}
	
	/**
	 * Builds the BPe export payload for one company and one state key over a creation-date range.
	 * Column mode is used only when the IMPORT_BPE_NOXML setting is non-blank and the caller asks
	 * for the optimized query; otherwise the XML query runs. The code given for the
	 * social-security contribution indicator is copied onto every row, and the result holds one
	 * converted record per BPe key, in the order the SQL returned the keys.
	 */
	@Override
	public ExportacaoBPEVo buscarRegistroExportacaoBpe(Connection connection, Date dataDe, Date dataAte, Integer empresaId, String cveestado, boolean consultaOtimizada, String codContPrevidencia) {
		log.info("Inicio da consulta buscarRegistroExportacaoBpe: "+new Date());
		// isNoXml() is called first, so the setting is looked up even when consultaOtimizada is
		// false; both must hold for column mode.
		boolean isNoXml = (this.isNoXml() && consultaOtimizada);
				
		// A query failure arrives here as a RuntimeException, so the method never returns a
		// partial payload.
		List<ExportacaoBPEBase> registros = this.consultaRegistroExportacaoBpe(
				connection, dataDe, dataAte, empresaId, cveestado, isNoXml);
		
		// one record per BPe key; a later cancellation replaces the record already kept
		LinkedHashMap<String, ExportacaoBPEBase> mapAux = new LinkedHashMap<>();
		for( ExportacaoBPEBase expBPe : registros ) {
			// The indicator is set before filtering, so rows that are dropped below also carry it.
			expBPe.setIndContribuicaoPrevidenciaria(codContPrevidencia);
			// For a key already kept, only a cancelled row for which validaBPeCorridaAgrupada
			// returns false may replace it; a repeated non-cancelled row is ignored, so the first
			// accepted row stays. The SQL order places rows without an event type before event
			// rows of the same ticket, which is what lets a later cancellation land on top.
			if(mapAux.containsKey(expBPe.getChbpe())) {
				if(ExportacaoBPEVo.isBpeCancelado(expBPe.getCodstatus())) {
					if(!ExportacaoBPEVo.validaBPeCorridaAgrupada(expBPe)) {
						mapAux.put(expBPe.getChbpe(), expBPe);
					}
				}
			} else {
				// A key seen for the first time is kept only when its row is not cancelled and
				// validaBPeCorridaAgrupada returns false. Example for one key with rows in order
				// cancelled, authorised, cancelled: the first is skipped, since the key is not yet
				// in the map; the second is put; the third replaces it.
				if(!ExportacaoBPEVo.isBpeCancelado(expBPe.getCodstatus()) &&
						!ExportacaoBPEVo.validaBPeCorridaAgrupada(expBPe)) {
					mapAux.put(expBPe.getChbpe(), expBPe);
				}
			}
		}
		
		// The LinkedHashMap keeps first-insertion order, and a replacement keeps the key's
		// original position, so the output follows the order in which keys first appeared in the
		// SQL result.
		List<ExportacaoBPEBase> listaRegistroBaseBPE = new ArrayList<>();
		for (Map.Entry<String, ExportacaoBPEBase> pair : mapAux.entrySet()) {
			
			// The converter must match the query that produced the rows: gerarListas reads the BPe
			// field columns filled only in column mode, while gerarListasXML works from the joined
			// XML text filled only in XML mode.
			if(isNoXml) {
				listaRegistroBaseBPE.add(ExportacaoBPEVo.gerarListas(pair.getValue()));
			} else {
				listaRegistroBaseBPE.add(ExportacaoBPEVo.gerarListasXML(pair.getValue()));
			}
			
		}
		ExportacaoBPEVo resp = new ExportacaoBPEVo();
		resp.setListaRegistroBaseBPE(listaRegistroBaseBPE);
		log.info(" !!!! --- Fim preocesso da ExportacaoBpe: "+new Date());
		return resp;
	}
	
	/**
	 * Runs either the column query or the XML query and maps each row to an ExportacaoBPEBase. On
	 * any exception the error is logged and rethrown as an unchecked exception, so a failure
	 * never looks like a short or empty result to the caller.
	 */
	private List<ExportacaoBPEBase> consultaRegistroExportacaoBpe(Connection connection, Date dataDe, Date dataAte, Integer empresaId, String cveestado, boolean isNoXml) {
		List<ExportacaoBPEBase> registros = new ArrayList<>();
				
		String sql = null;
		// Both queries take the same four positional parameters in the same order, creation date
		// from, creation date to, company id and state key, so the binding below serves either
		// one.
		if(isNoXml) {
			sql = this.queryNoXml();
		} else {
			sql = this.queryXml();
		}
		
		try {
			log.info("Consulta Exportacao Bpe: "+sql);
			PreparedStatement ps = connection.prepareStatement(sql);
			// The dates go in as text that the SQL parses with to_date. The fixed time suffixes
			// make the range inclusive of both whole days.
			ps.setString(1, DateUtil.getStringDate(dataDe, DATE_FORMAT_DMY) + " 00:00:00");
			ps.setString(2, DateUtil.getStringDate(dataAte, DATE_FORMAT_DMY) + " 23:59:59");
			// A null empresaId fails here with a NullPointerException, which the catch below
			// rethrows as a RuntimeException.
			ps.setLong(3, empresaId.longValue());
			ps.setString(4, cveestado);
			// Asks the driver to bring 999 rows per round trip, which cuts round trips for large
			// exports.
			ps.setFetchSize(999);
			
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				// Only these two amounts are defaulted to zero when the column is SQL NULL; other
				// BigDecimal columns such as v_desconto or the reduction percentages are passed on
				// as null.
				BigDecimal valortributado = BigDecimal.ZERO;
				BigDecimal valortotal = BigDecimal.ZERO;
				
				if(rs.getBigDecimal("valortributado") != null){
					valortributado = rs.getBigDecimal("valortributado");
				}
				
				if(rs.getBigDecimal("valortotal") != null){
					valortotal = rs.getBigDecimal("valortotal");
				}
				
				
				ExportacaoBPEBase registro = new ExportacaoBPEBase();
				// Per JDBC, getLong and getInt return 0 for SQL NULL, so a ticket without a
				// cancellation reason reaches the record with motivocancelacion_id 0.
				registro.setBoletoId(rs.getLong("boleto_id"));
				registro.setNumfoliosistema(rs.getString("numfoliosistema"));
				registro.setvDesconto(rs.getBigDecimal("v_desconto"));
				registro.setChbpe(rs.getString("chbpe"));
				registro.setChbpeSub(rs.getString("chbpe_sub"));
				registro.setDhrecbto(rs.getString("dhrecbto"));
				registro.setDhEmisao(rs.getString("dh_emisao"));
				registro.setTpBpe(rs.getString("tp_bpe"));
				registro.setRetorno(rs.getString("retorno"));
				registro.setNprot(rs.getString("nprot"));
				registro.setNumBpe(rs.getString("num_bpe"));
				registro.setNumSerieBpe(rs.getString("numserie_bpe"));
				registro.setCodEstabelecimento(rs.getString("cod_estabelecimento"));
				registro.setRedBaseCalcEstadual(rs.getBigDecimal("red_base_calc_estadual"));
				registro.setRedBaseCalcMunicipal(rs.getBigDecimal("red_base_calc_municipal"));
				registro.setPorcRedMunicipal(rs.getBigDecimal("porc_red_municipal"));
				registro.setPorcRedEstadual(rs.getBigDecimal("porc_red_estadual"));
				registro.setTributacaoImportacao(rs.getBigDecimal("tributacao_importacao"));
				registro.setCodstatus(rs.getString("codstatus"));
				registro.setTipoevento(rs.getString("tipoevento"));
				registro.setCodigoContabilEstadual(rs.getString("codigocontabil_estadual"));
				registro.setCodigocontabilMunicipal(rs.getString("codigocontabil_municipal"));
				registro.setCrt(rs.getInt("crt"));
				// The SQL coalesces each company tax flag to 0, so a missing flag reads as false
				// here; only the value 1 counts as true.
				registro.setIndPedagioMunicipal(rs.getInt("indpedagiomunicipal") == 1);
				registro.setIndSeguroMunicipal(rs.getInt("indseguromunicipal") == 1);
				registro.setIndTarifaMunicipal(rs.getInt("indtarifamunicipal") == 1);
				registro.setIndTxEmbarqueMunicipal(rs.getInt("indtxembarquemunicipal") == 1);
				registro.setIndPedadioEstdual(rs.getInt("indpedagioestdual") == 1);
				registro.setIndSeguroEstadual(rs.getInt("indseguroestadual") == 1);
				registro.setIndTarifaEstadual(rs.getInt("indtarifaestadual") == 1);
				registro.setIndTxEmbarqueEstadual(rs.getInt("indtxembarqueestadual") == 1);
				registro.setDhrecbtoBPe(rs.getString("dhrecbto_bpe"));
				registro.setActivoBPe(rs.getInt("activo_bpe") == 1);
				registro.setMotivoCancelacionId(rs.getInt("motivocancelacion_id"));
				registro.setValortributado(valortributado);
				registro.setValortotal(valortotal);
				
				// These BPe field columns exist only in queryNoXml, so this branch must stay tied
				// to isNoXml; reading them from the XML query's result set would fail.
				if(isNoXml) {
					registro.setCmunini(rs.getString("cmunini"));
					registro.setCmunfim(rs.getString("cmunfim"));
					registro.setUfini(rs.getString("ufini"));
					registro.setUffim(rs.getString("uffim"));
					registro.setNbp(rs.getString("nbp"));
					registro.setDhemb(rs.getString("dhemb"));
					registro.setCst00(rs.getString("cst00"));
					registro.setCst20(rs.getString("cst20"));
					registro.setCst45(rs.getString("cst45"));
					registro.setCst90(rs.getString("cst90"));
					registro.setCstoutrauf(rs.getString("cstoutrauf"));
					registro.setCstsn(rs.getString("cstsn"));
					registro.setVbc00(rs.getString("vbc00"));
					registro.setPicms00(rs.getString("picms00"));
					registro.setVicms00(rs.getString("vicms00"));
					registro.setVbc20(rs.getString("vbc20"));
					registro.setPicms20(rs.getString("picms20"));
					registro.setVicms20(rs.getString("vicms20"));
					registro.setVbp(rs.getString("vbp"));
					registro.setVdesconto(rs.getString("vdesconto"));
					registro.setVpgto(rs.getString("vpgto"));
					registro.setTpcomp01(rs.getString("tpcomp01"));
					registro.setTpcomp02(rs.getString("tpcomp02"));
					registro.setTpcomp03(rs.getString("tpcomp03"));
					registro.setTpcomp04(rs.getString("tpcomp04"));
					registro.setTpcomp05(rs.getString("tpcomp05"));
					registro.setTpcomp06(rs.getString("tpcomp06"));
					registro.setTpcomp99(rs.getString("tpcomp99"));
					registro.setVcomp01(rs.getString("vcomp01"));
					registro.setVcomp02(rs.getString("vcomp02"));
					registro.setVcomp03(rs.getString("vcomp03"));
					registro.setVcomp04(rs.getString("vcomp04"));
					registro.setVcomp05(rs.getString("vcomp05"));
					registro.setVcomp06(rs.getString("vcomp06"));
					registro.setVcomp99(rs.getString("vcomp99"));
					registro.setpRedBC(rs.getString("pRedBC"));
					
				} else {
					// The SQL returns the document in three pieces of up to 3000 characters, from
					// offsets 1, 3001 and 6001. StringUtils.join puts them back together with no
					// separator and treats null pieces as empty, so a short document yields just
					// its first piece and the rebuilt text is at most 9000 characters.
					String xml_bpe = rs.getNString("xml_bpe");
					String xml_bpe_2 = rs.getNString("xml_bpe_2");
					String xml_bpe_3 = rs.getNString("xml_bpe_3");
					registro.setXml(StringUtils.join(new String[] {xml_bpe, xml_bpe_2, xml_bpe_3}));
				}
				
				registros.add(registro);
			}
			
			rs.close();
			ps.close();
			
			
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
		
		return registros;
	}
	
	/**
	 * Any non-blank value turns column mode on, including text such as "0" or "false"; a missing
	 * setting or a blank value means XML mode.
	 */
	private boolean isNoXml() {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		
		Constante contante = constanteService.buscarPorNomeConstante("IMPORT_BPE_NOXML");
		String valorConstante = contante == null ? null : contante.getValorconstante();
		if(StringUtils.isBlank(valorConstante)){
			return false;
		}
		return true;
	}
	
	
	/**
	 * Column-mode export query with four positional parameters. A row needs an active ticket,
	 * state, company and company tax setting for the BPe's state, bpe.tipoamb = 1, a status in the
	 * fixed list and an event type outside the two excluded codes or none. The inner join to
	 * empresa_imposto drops a company-state pair that has no tax setting row. The hint asks Oracle
	 * to read bpe through index IDX__BPE_BOLETO.
	 */
	private String queryNoXml() {
		StringBuilder sql = new StringBuilder();
		sql.append("select /*+INDEX(BPE IDX__BPE_BOLETO)*/ ");
		sql.append("  c.boleto_id, ");

		// When the ticket has no BPe number, the system folio stands in for it; a missing series
		// becomes '1'.
		sql.append("  coalesce(c.num_bpe, c.numfoliosistema) as num_bpe, ");
		sql.append("  c.numfoliosistema as numfoliosistema, ");
		// Total value is the sum of five ticket amounts, each null taken as 0. Example: fare 50,
		// boarding fee 5, insurance 2, toll 3 and others null give 60.
		sql.append("  coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0) as valortotal, ");
		sql.append("  bpe.codstat as codstatus, ");
		sql.append("  bpe.tipoevento as tipoevento, ");
		sql.append("  bpe.desconto as v_desconto, ");
		sql.append("  bpe.chbpe, ");
		sql.append("  coalesce(bpe.chbpe_substituicao, ' ') as chbpe_sub, ");
		// Takes the first ten characters of the stored receipt text (Oracle treats substr position
		// 0 as 1), parses them as YYYY-MM-DD and rewrites them as yyyymmdd. Stored text that does
		// not start with a date in that form makes to_date fail the whole query.
		sql.append("  to_char(to_date(substr(bpe.dhrecbto,0,10), 'YYYY-MM-DD'), 'yyyymmdd') as dhrecbto_bpe, ");
		sql.append("  to_char(c.feccreacion, 'yyyymmdd') as dh_emisao, ");
		// The column named dhrecbto carries the trip date, and dh_emisao the ticket creation date;
		// the BPe receipt date is the separate dhrecbto_bpe.
		sql.append("  to_char(c.fechorviaje, 'yyyymmdd') as dhrecbto, ");
		sql.append("  coalesce(bpe.tiposubstituicao, '0') as tp_bpe, ");
		sql.append("  bpe.retorno_id as retorno, ");
		sql.append("  bpe.nprot, ");
		sql.append("  coalesce(c.numserie_bpe, '1') as numserie_bpe, ");
		sql.append("  c.categoria_id, ");
		sql.append("  ei.codestabelecimento as cod_estabelecimento, ");
		sql.append("  ep.crtbpe as crt, ");
		// Taxed value adds the fare, boarding fee and toll only where the route's matching flag is
		// 1; insurance and others never enter. Example: flags 1, 0, 1 with fare 50, fee 5 and toll
		// 3 give 53. A flagged amount that is NULL makes the whole sum NULL, which the Java side
		// turns into zero.
		sql.append("  ((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + ");
		sql.append("  (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + ");
		sql.append("  (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end))  as valortributado, ");
		sql.append("  ei.porcredbaseicms as red_base_calc_estadual, ");
		sql.append("  ei.porcredbaseicmsim as red_base_calc_municipal, ");
		sql.append("  ei.porcredmunicipal as porc_red_municipal, ");
		sql.append("  ei.porcredestadual as porc_red_estadual, ");
		sql.append("  ei.tributacaoimportacao as tributacao_importacao, ");
		sql.append("  ei.codigocontabilestadual as codigocontabil_estadual, ");
		sql.append("  ei.codigocontabilmunicipal as codigocontabil_municipal, ");
		sql.append("  coalesce(ei.indtarifamunicipal,0) as indtarifamunicipal, ");
		sql.append("  coalesce(ei.indseguromunicipal,0) as indseguromunicipal, ");
		sql.append("  coalesce(ei.indtxembarquemunicipal,0) as indtxembarquemunicipal, ");
		sql.append("  coalesce(ei.indpedagiomunicipal,0) as indpedagiomunicipal, ");
		sql.append("  coalesce(ei.indtarifaestadual,0) as indtarifaestadual,");
		sql.append("  coalesce(ei.indseguroestadual,0) as indseguroestadual, ");
		sql.append("  coalesce(ei.indtxembarqueestadual,0) as indtxembarqueestadual, ");
		sql.append("  coalesce(ei.indpedagioestdual,0) as indpedagioestdual, ");
		sql.append("  bpe.cmunini, ");
		sql.append("  bpe.cmunfim, ");
		sql.append("  bpe.ufini, ");
		sql.append("  bpe.uffim, ");
		sql.append("  bpe.nbp, ");
		sql.append("  bpe.dhemb, ");
		sql.append("  bpe.cst00, ");
		sql.append("  bpe.cst20, ");
		sql.append("  bpe.cst45, ");
		sql.append("  bpe.cst90, ");
		sql.append("  bpe.cstoutrauf, ");
		sql.append("  bpe.cstsn, ");
		sql.append("  bpe.vbc00, ");
		sql.append("  bpe.picms00, ");
		sql.append("  bpe.vicms00, ");
		sql.append("  bpe.vbc20, ");
		sql.append("  bpe.picms20, ");
		sql.append("  bpe.vicms20, ");
		sql.append("  bpe.vbp, ");
		sql.append("  bpe.vdesconto, ");
		sql.append("  bpe.vpgto, ");
		sql.append("  bpe.tpcomp01, ");
		sql.append("  bpe.tpcomp02, ");
		sql.append("  bpe.tpcomp03, ");
		sql.append("  bpe.tpcomp04, ");
		sql.append("  bpe.tpcomp05, ");
		sql.append("  bpe.tpcomp06, ");
		sql.append("  bpe.tpcomp99, ");
		sql.append("  bpe.vcomp01, ");
		sql.append("  bpe.vcomp02, ");
		sql.append("  bpe.vcomp03, ");
		sql.append("  bpe.vcomp04, ");
		sql.append("  bpe.vcomp05, ");
		sql.append("  bpe.vcomp06, ");
		sql.append("  bpe.vcomp99, ");
		sql.append("  bpe.pRedBC, ");
		sql.append("  bpe.activo as activo_bpe, ");
		sql.append("  c.motivocancelacion_id ");
		sql.append("from boleto c ");
		sql.append("  join bpe bpe on c.boleto_id = bpe.boleto_id ");
		sql.append("  join estado e on e.codibge = bpe.uf ");
		sql.append("  join marca ma on c.marca_id = ma.marca_id ");
		sql.append("  join empresa ep on ma.empresa_id = ep.empresa_id ");
		sql.append("  join ruta r on r.ruta_id = c.ruta_id ");
		sql.append("  inner join empresa_imposto ei on ei.empresa_id = ep.empresa_id and ei.estado_id = e.estado_id ");
		sql.append("where c.activo = 1 and e.activo = 1 and ei.activo = 1 ");
		sql.append("  and bpe.tipoamb = 1 and ep.activo = 1 ");
		sql.append("  and bpe.codstat in ('-1','100','101','102','135','150') ");
		sql.append("  and (bpe.tipoevento not in ('110115','110116') or bpe.tipoevento is null) ");
		// The bounds filter on ticket creation time, not on the trip date or the BPe receipt date.
		sql.append("  and c.feccreacion >= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("  and c.feccreacion <= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("  and ep.empresa_id = ? ");
		sql.append("  and e.cveestado = ? ");
		// to_number needs numeric text in folio and BPe number, or Oracle raises an error for the
		// query. In Oracle, DESC puts NULLs first, so within one ticket the row without an event
		// type comes before its event rows, the order the de-duplication in
		// buscarRegistroExportacaoBpe relies on.
		sql.append("order by to_number(c.numfoliosistema), to_number(num_bpe), dh_emisao, tipoevento desc ");
		return sql.toString();
	}
	
	/**
	 * XML-mode export query: the same filters and common columns as queryNoXml, without the index
	 * hint and the BPe field columns, plus three XML pieces. Only BPe rows holding a regular or
	 * contingency document are returned.
	 */
	@Deprecated
	private String queryXml() {
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("  c.boleto_id, ");

		sql.append("  coalesce(c.num_bpe, c.numfoliosistema) as num_bpe, ");
		sql.append("  c.numfoliosistema as numfoliosistema, ");
		sql.append("  coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0) as valortotal, ");
		sql.append("  bpe.codstat as codstatus, ");
		// coalesce takes the regular document when present and the contingency one otherwise.
		// DBMS_LOB.substr(lob, amount, offset) returns up to amount characters from offset, so the
		// three calls cover characters 1 to 9000 with no overlap.
		sql.append("  DBMS_LOB.substr(coalesce(bpe.xmlregular, bpe.xmlcontingencia), 3000) as xml_bpe, ");
		sql.append("  DBMS_LOB.substr(coalesce(bpe.xmlregular, bpe.xmlcontingencia), 3000, 3001) as xml_bpe_2, ");
		sql.append("  DBMS_LOB.substr(coalesce(bpe.xmlregular, bpe.xmlcontingencia), 3000, 6001) as xml_bpe_3, ");
		sql.append("  bpe.tipoevento as tipoevento, ");
		sql.append("  bpe.desconto as v_desconto, ");
		sql.append("  bpe.chbpe, ");
		sql.append("  coalesce(bpe.chbpe_substituicao, ' ') as chbpe_sub, ");
		sql.append("  to_char(to_date(substr(bpe.dhrecbto,0,10), 'YYYY-MM-DD'), 'yyyymmdd') as dhrecbto_bpe, ");
		sql.append("  to_char(c.feccreacion, 'yyyymmdd') as dh_emisao, ");
		sql.append("  to_char(c.fechorviaje, 'yyyymmdd') as dhrecbto, ");
		sql.append("  coalesce(bpe.tiposubstituicao, '0') as tp_bpe, ");
		sql.append("  bpe.retorno_id as retorno, ");
		sql.append("  bpe.nprot, ");
		sql.append("  coalesce(c.numserie_bpe, '1') as numserie_bpe, ");
		sql.append("  c.categoria_id, ");
		sql.append("  ei.codestabelecimento as cod_estabelecimento, ");
		sql.append("  ep.crtbpe as crt, ");
		sql.append("  ((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + ");
		sql.append("  (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + ");
		sql.append("  (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end))  as valortributado, ");
		sql.append("  ei.porcredbaseicms as red_base_calc_estadual, ");
		sql.append("  ei.porcredbaseicmsim as red_base_calc_municipal, ");
		sql.append("  ei.porcredmunicipal as porc_red_municipal, ");
		sql.append("  ei.porcredestadual as porc_red_estadual, ");
		sql.append("  ei.tributacaoimportacao as tributacao_importacao, ");
		sql.append("  ei.codigocontabilestadual as codigocontabil_estadual, ");
		sql.append("  ei.codigocontabilmunicipal as codigocontabil_municipal, ");
		sql.append("  coalesce(ei.indtarifamunicipal,0) as indtarifamunicipal, ");
		sql.append("  coalesce(ei.indseguromunicipal,0) as indseguromunicipal, ");
		sql.append("  coalesce(ei.indtxembarquemunicipal,0) as indtxembarquemunicipal, ");
		sql.append("  coalesce(ei.indpedagiomunicipal,0) as indpedagiomunicipal, ");
		sql.append("  coalesce(ei.indtarifaestadual,0) as indtarifaestadual,");
		sql.append("  coalesce(ei.indseguroestadual,0) as indseguroestadual, ");
		sql.append("  coalesce(ei.indtxembarqueestadual,0) as indtxembarqueestadual, ");
		sql.append("  coalesce(ei.indpedagioestdual,0) as indpedagioestdual, ");
		sql.append("  bpe.activo as activo_bpe, ");
		sql.append("  c.motivocancelacion_id ");
		sql.append("from boleto c ");
		sql.append("  join bpe bpe on c.boleto_id = bpe.boleto_id ");
		sql.append("  join estado e on e.codibge = bpe.uf ");
		sql.append("  join marca ma on c.marca_id = ma.marca_id ");
		sql.append("  join empresa ep on ma.empresa_id = ep.empresa_id ");
		sql.append("  join ruta r on r.ruta_id = c.ruta_id ");
		sql.append("  left join empresa_imposto ei on ei.empresa_id = ep.empresa_id and ei.estado_id = e.estado_id ");
		sql.append("where c.activo = 1 and e.activo = 1 and ei.activo = 1 ");
		sql.append("  and bpe.tipoamb = 1 and ep.activo = 1 ");
		sql.append("  and bpe.codstat in ('-1','100','101','102','135','150') ");
		sql.append("  and (bpe.tipoevento not in ('110115','110116') or bpe.tipoevento is null) ");
		sql.append("  and c.feccreacion >= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("  and c.feccreacion <= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("  and ep.empresa_id = ? ");		
		sql.append("  and e.cveestado = ? ");
		sql.append("  and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		sql.append("order by to_number(c.numfoliosistema), to_number(num_bpe), dh_emisao, tipoevento desc  ");
		return sql.toString();
	}
	
	/**
	 * Returns the regular XML of an active BPe with the given key, bpe.tipoamb = 1 and status 100
	 * or 150, rebuilt from three 3000-character pieces, or null when none matches. distinct folds
	 * identical piece triples; if several different rows remain, the last one read wins. Any
	 * exception is logged and null is returned, so the caller sees a failed query the same way as
	 * a missing BPe.
	 */
	@Override
	public String buscarXmlBPE(Connection connection, String chBpe) {
		String xmlBpe = null;
		
		StringBuilder sql = new StringBuilder();
		sql.append(" select distinct ");
		sql.append("    DBMS_LOB.substr(bpe.xmlregular, 3000) as xml_bpe, ");
		sql.append("    DBMS_LOB.substr(bpe.xmlregular, 3000, 3001) as xml_bpe_2, ");
		sql.append("    DBMS_LOB.substr(bpe.xmlregular, 3000, 6001) as xml_bpe_3 ");
		sql.append(" from bpe bpe ");
		sql.append(" where bpe.activo = 1 ");
		sql.append("  	and bpe.tipoamb = 1 ");
		sql.append("  	and bpe.codstat in ('100','150') ");
		sql.append("  	and bpe.chbpe = ? ");
		
		try{
			PreparedStatement ps = connection.prepareStatement(sql.toString());
			ps.setString(1, chBpe);
			
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				String xml_bpe = rs.getNString("xml_bpe");
				String xml_bpe_2 = rs.getNString("xml_bpe_2");
				String xml_bpe_3 = rs.getNString("xml_bpe_3");
				
				// StringUtils.join treats null pieces as empty strings, so a document shorter than
				// 3001 characters comes back whole from its first piece.
				xmlBpe = StringUtils.join(new String[] {xml_bpe, xml_bpe_2, xml_bpe_3});
			}
			
			rs.close();
			ps.close();
			
		} catch(Exception e){			
			log.error(e.getMessage(), e);
		}
		
		
		return xmlBpe;
	}
	
	/**
	 * Builds the RDI summary for one company over a creation-date range and a list of states.
	 * Sales rows ('REC') and return rows ('DEV') are fetched and turned into FiscalRdi in two
	 * separate passes, so the key-based de-duplication in calcularRelatorioRDINoXML never mixes
	 * the two kinds. The rows are then sorted by state and handed to agrupaRdi for totals and
	 * padding.
	 */
	@Override
	public List<FiscalRdi> buscarBpeRDI(Connection connection, Date dataDe, Date dataAte, Integer empresaId, List<Estado> estados, boolean isReceitaTerceiros, boolean consultaOtimizada) {
		// Builds a quoted, comma-separated list of state keys that is written into the SQL text;
		// states A and B give 'A','B'. An empty list leaves ufs null, and the SQL then reads in (
		// null ), which matches no row.
		String ufs = null;
		for( Estado estado : estados ) {
			if(ufs == null) {
				ufs = "'"+estado.getCveestado()+"'";
			} else {
				ufs += ",'"+estado.getCveestado()+"'";
			}
		}
		
		List<FiscalRdi> rdis = new ArrayList<>();
		
		StringBuilder sqlVendidos = new StringBuilder();
		sqlVendidos.append(this.sqlRelatorioRDIVendidosNoXML(ufs));
	
		List<DetalhadoFiscal> listVendidos = this.montaRelatorioRDINoXML(connection, dataDe, dataAte, empresaId, ufs, sqlVendidos.toString());
		
		List<FiscalRdi> rdiVendidos = this.calcularRelatorioRDINoXML(listVendidos, isReceitaTerceiros);
		
		rdis.addAll(rdiVendidos);
		
		StringBuilder sql = new StringBuilder();
		// UNION ALL needs both queries to list the same number of columns in the same order. The
		// second query ends with the ORDER BY, which sorts the whole union, using column names
		// from the first query.
		sql.append(this.sqlRelatorioRDICanceladosSubstituidosNoXML(ufs));
		sql.append(" UNION ALL ");
		sql.append(this.sqlRelatorioRDICanceladosNoXML(ufs));
		
		List<DetalhadoFiscal> listCancelados = this.montaRelatorioRDINoXML(connection, dataDe, dataAte, empresaId, ufs, sql.toString());
		
		List<FiscalRdi> rdiCancelados = this.calcularRelatorioRDINoXML(listCancelados, isReceitaTerceiros);
		rdis.addAll(rdiCancelados);
		
		// Collections.sort is stable, so within one state sales keep their place before returns
		// when compareTo ties on the state.
		Collections.sort(rdis, new Comparator<FiscalRdi>() {
			@Override
			public int compare(FiscalRdi m1, FiscalRdi m2) {
				return m1.getEstado().compareTo(m2.getEstado());
			}
		});
		
		return this.agrupaRdi(rdis);
	}
	
	/**
	 * Turns per-ticket rows into one total per state, trip type and revenue type. A key row made
	 * from those three fields is looked up with contains and indexOf, so matching follows
	 * FiscalRdi.equals. A second pass records which of the four combinations IM or IE with REC or
	 * DEV each state has, and a third adds a zero row for each missing one. The list is then put
	 * in FiscalRdi's natural order.
	 */
	private List<FiscalRdi> agrupaRdi( List<FiscalRdi> list ){
		List<FiscalRdi> aux = new ArrayList<>();
		FiscalRdi rdi = null;
		
		for ( FiscalRdi detail : list ) {
			FiscalRdi atual = new FiscalRdi(detail.getEstado(), detail.getTipoViagem(), detail.getTipoReceita());
			// A new total starts from the three-field constructor; montarParametros calls add on
			// its tarifa directly, so that constructor's tarifa must not be null.
			if ( !aux.contains(atual) ) {
				rdi = new FiscalRdi(detail.getEstado(), detail.getTipoViagem(), detail.getTipoReceita());
				aux.add(rdi);
			}
			
			// indexOf scans the totals found so far, so each input row costs one pass over that
			// list.
			int index = aux.indexOf(atual);
			FiscalRdi agr = aux.get(index);
			
			this.montarParametros(agr, detail);
			aux.set(index, agr);
		}
		
		// One RdiValidacion per state collects four flags telling which trip and revenue
		// combinations already have a total.
		List<RdiValidacion> validacion = new ArrayList<>();
		for( FiscalRdi detail : aux ) {
			RdiValidacion rv = new RdiValidacion(detail.getEstado());
			if ( !validacion.contains(rv)) {
				rv = new RdiValidacion(detail.getEstado());
				validacion.add(rv);
			}
			
			int indice = validacion.indexOf(rv);
			RdiValidacion rvAux = validacion.get(indice);
			
			// tipoViagem is always "IE" or "IM" as set in calcularRelatorioRDINoXML, and
			// tipoReceita comes from the 'REC' or 'DEV' literal in the SQL, so these four tests
			// cover every row.
			if ( detail.getTipoReceita().equals("REC") && detail.getTipoViagem().equals("IM")){
				rvAux.setTemIMRec(true);
			}
			if ( detail.getTipoReceita().equals("DEV") && detail.getTipoViagem().equals("IM")){
				rvAux.setTemIMDev(true);
			}
			if ( detail.getTipoReceita().equals("REC") && detail.getTipoViagem().equals("IE")){
				rvAux.setTemIERec(true);
			}
			if ( detail.getTipoReceita().equals("DEV") && detail.getTipoViagem().equals("IE")){
				rvAux.setTemIEDev(true);
			}
			
			validacion.set(indice, rvAux);
		}
		
		// every state gets all four trip/revenue combinations, empty ones filled with zeros
		for( RdiValidacion val : validacion ) {
			
			// The filler row is run through montarParametros with an empty FiscalRdi, so it gets
			// its derived fields (credPres, icmsRec) the same way as real totals and adds nothing
			// to the ticket count, because the empty detail's tarifa is null.
			if ( !val.isTemIMRec() ) {
				FiscalRdi rdiAux = new FiscalRdi(val.getEstado(),"IM","REC");
				aux.add(this.montarParametros(rdiAux, new FiscalRdi()));	
			}
			if ( !val.isTemIMDev() ) {
				FiscalRdi rdiAux = new FiscalRdi(val.getEstado(),"IM","DEV");
				aux.add(this.montarParametros(rdiAux, new FiscalRdi()));
			}
			if ( !val.isTemIERec() ) {
				FiscalRdi rdiAux = new FiscalRdi(val.getEstado(),"IE","REC");
				aux.add(this.montarParametros(rdiAux, new FiscalRdi()));
			}
			if ( !val.isTemIEDev() ) {
				FiscalRdi rdiAux = new FiscalRdi(val.getEstado(),"IE","DEV");
				aux.add(this.montarParametros(rdiAux, new FiscalRdi()));	
			}
		}
		
		// After padding, each state that has any row appears with all four combinations.
		Collections.sort(aux);
	
		return aux;
	}

	/**
	 * Adds one detail row into a running total and returns the same total object. Amounts are
	 * summed with MoneyHelper.somar, while rbc, aliquota and cp are overwritten, so a total keeps
	 * the last detail's values, with null read as zero. Credit and net tax are then recomputed
	 * from the running tax sum.
	 */
	private FiscalRdi montarParametros(FiscalRdi agr, FiscalRdi detail) {
		// The ticket count grows by one only when the detail has a tarifa; a detail with null
		// tarifa, such as the empty filler, adds zero.
		agr.setQuantBilhetes(MoneyHelper.somar(agr.getQuantBilhetes(), detail.getTarifa() == null ? BigDecimal.ZERO : BigDecimal.ONE));
		agr.setTarifa( agr.getTarifa().add(detail.getTarifa() == null ? BigDecimal.ZERO : detail.getTarifa()));
		agr.setSeguro(MoneyHelper.somar(agr.getSeguro(), detail.getSeguro()));
		agr.setTxEmbarque(MoneyHelper.somar(agr.getTxEmbarque(), detail.getTxEmbarque()));
		agr.setPedagio(MoneyHelper.somar(agr.getPedagio(), detail.getPedagio()));
		agr.setPassagem(MoneyHelper.somar(agr.getPassagem(), detail.getPassagem()));
		agr.setIsentos(MoneyHelper.somar(agr.getIsentos(), detail.getIsentos()));
		agr.setOutros(MoneyHelper.somar(agr.getOutros(), detail.getOutros()));
		
		agr.setRbc(detail.getRbc() == null ? BigDecimal.ZERO : detail.getRbc());
		agr.setBaseCalculo(MoneyHelper.somar(agr.getBaseCalculo(), detail.getBaseCalculo()));		
		agr.setAliquota(detail.getAliquota() == null ? BigDecimal.ZERO : detail.getAliquota());
		agr.setIcms(MoneyHelper.somar(agr.getIcms(), detail.getIcms()));
		agr.setCp(detail.getCp() == null ? BigDecimal.ZERO : detail.getCp());
		// Recomputed from the running totals each time, so the last call leaves credPres = icms ×
		// cp / 100. Example: total tax 120 with cp 20 gives credPres 24 and icmsRec 96. Dividing
		// by 100 always has an exact decimal result, so divide without a rounding mode does not
		// throw here.
		BigDecimal credPres = agr.getIcms().multiply(agr.getCp()).divide(new BigDecimal("100"));
		BigDecimal icmsRec = agr.getIcms().subtract(credPres);
		agr.setCredPres(credPres);
		agr.setIcmsRec(icmsRec);
		
		return agr;
	}
	
	/**
	 * Turns DetalhadoFiscal rows of one kind, sales or returns, into FiscalRdi rows. First one row
	 * per BPe key is kept, then each kept row's amounts come from the BPe field columns: fare,
	 * third-party amounts, the exempt part, tax base, rate, tax and presumed credit. Third-party
	 * toll, boarding fee and insurance count only when isReceitaTerceiros is true.
	 */
	private List<FiscalRdi> calcularRelatorioRDINoXML(List<DetalhadoFiscal> list, boolean isReceitaTerceiros){
		List<FiscalRdi> rdis = new ArrayList<>();
		
		// sales whose BPe was later cancelled are dropped; returns are always kept
		LinkedHashMap<String, DetalhadoFiscal> mapAux = new LinkedHashMap<>();
		for(DetalhadoFiscal det : list) {
			if("REC".equals(det.getTipoReceita())) {
				// For a sale key already kept, a cancelled row removes the key; a later
				// non-cancelled row with that key would then be added again as new. Example for
				// key K with statuses 100 then 101: 100 is put, 101 removes K, so the sale is not
				// reported. Non-REC rows are put as they come, so a later return row with the same
				// key overwrites an earlier one.
				if(mapAux.containsKey(det.getChbpe())) {
					if(ExportacaoBPEVo.isBpeCancelado(det.getCodstatus())) {
						mapAux.remove(det.getChbpe());
					}
					
				} else {
					if(!ExportacaoBPEVo.isBpeCancelado(det.getCodstatus())) {
						det.setTipoReceita("REC");
						mapAux.put(det.getChbpe(), det);
					}
				}
			} else {
				mapAux.put(det.getChbpe(), det);
			}
		}
		
		// Holds the last rate with a positive integer part across rows; rows are visited in
		// LinkedHashMap order, which follows the SQL order.
		BigDecimal aliquotaAnt = null;
		for (Map.Entry<String, DetalhadoFiscal> pair : mapAux.entrySet()) 
		{
			DetalhadoFiscal det = pair.getValue();
			
			// isInterEstadual was set in montaRelatorioRDINoXML by comparing the origin and
			// destination state keys.
			boolean isEstadual = det.isInterEstadual();
			String tipoViagem = isEstadual? "IE" : "IM";
			
			String vBC = null;
			String pICMS = null;
			String vICMS = null;
			String pRedBC = null;
			
			// The 00 tax group wins when its rate text is non-blank; the 20 group is read only
			// otherwise and is the only source of pRedBC. If both rates are blank, all four stay
			// null and become zero below.
			if(StringUtils.isNotBlank(det.getPicms00())) {
				vBC = det.getVbc00();
				pICMS = det.getPicms00();
				vICMS = det.getVicms00();
			} else if(StringUtils.isNotBlank(det.getPicms20())) {
				vBC = det.getVbc20();
				pICMS = det.getPicms20();
				vICMS = det.getVicms20();
				pRedBC = det.getpRedBC();
			}
			
			
			String vDesconto = det.getVdesconto();
			String vPgto = det.getVpgto();
			// Only null falls back to "0.0"; text that is not a number, blank included, makes new
			// BigDecimal throw NumberFormatException and stops the report.
			BigDecimal passagem = new BigDecimal(vPgto != null ? vPgto : "0.0");
			
			// Fare is component 01 minus the discount. Example: component 80 with discount 8 gives
			// 72.
			BigDecimal tarifa = new BigDecimal(det.getVcomp01() != null ? det.getVcomp01() : "0.0");
			tarifa = MoneyHelper.subtrair(tarifa, new BigDecimal(vDesconto != null ? vDesconto : "0.0"));
			
			BigDecimal isentos = BigDecimal.ZERO;
			// Components 02, 03 and 04 are read as toll, boarding fee and insurance. For an
			// interstate trip the state flag decides the exempt part; the fallback test only runs
			// on zero and is false for interstate trips, so in effect one flag is checked per trip
			// type. Example: intrastate trip, municipal toll flag false, toll 4 gives
			// pedagioIsento 4.
			BigDecimal pedagio = isReceitaTerceiros ? new BigDecimal(det.getVcomp02() != null ? det.getVcomp02() : "0.0") : BigDecimal.ZERO;
			BigDecimal pedagioIsento = ( (isEstadual && !det.getIndPedagioEstdual()) ? pedagio :  BigDecimal.ZERO);
			if(pedagioIsento.compareTo(BigDecimal.ZERO) == 0) {
				pedagioIsento = ( (!isEstadual && !det.getIndPedagioMunicipal()) ? pedagio :  BigDecimal.ZERO);
			}
			
			BigDecimal taxaEmbarque = isReceitaTerceiros ? new BigDecimal(det.getVcomp03() != null ? det.getVcomp03() : "0.0") : BigDecimal.ZERO;
			BigDecimal taxaEmbarqueIsento = (isEstadual && !det.getIndTxembarqueEstadual() ? taxaEmbarque :  BigDecimal.ZERO);
			if(taxaEmbarqueIsento.compareTo(BigDecimal.ZERO) == 0) {
				taxaEmbarqueIsento = (!isEstadual && !det.getIndTxembarqueMunicipal() ? taxaEmbarque :  BigDecimal.ZERO);
			}
			
			BigDecimal seguro = isReceitaTerceiros ? new BigDecimal(det.getVcomp04() != null ? det.getVcomp04() : "0.0") : BigDecimal.ZERO;
			BigDecimal seguroIsento = (isEstadual && !det.getIndSeguroEstadual() ? seguro :  BigDecimal.ZERO);
			if(seguroIsento.compareTo(BigDecimal.ZERO) == 0) {
				seguroIsento = (!isEstadual && !det.getIndSeguroMunicipal() ? seguro :  BigDecimal.ZERO);
			}
			
			isentos = MoneyHelper.somar(isentos, pedagioIsento, taxaEmbarqueIsento, seguroIsento);
			
			
			
			
			// a zero rate falls back to the last non-zero rate seen
			BigDecimal aliquota = new BigDecimal(pICMS != null ? pICMS : "0.0");
			// intValue truncates, so a rate below 1, such as 0.5, counts as zero and is replaced
			// by the previous rate. Example: rates 12, 0, 7 in row order give 12, 12, 7.
			aliquota = aliquota.intValue() == 0 ? (aliquotaAnt == null ? aliquota : aliquotaAnt) : aliquota;
			if(aliquota != null && aliquota.intValue() > 0) {
				aliquotaAnt = aliquota;
			}
			
			BigDecimal icms = new BigDecimal(vICMS != null ? vICMS : "0.0");
									
			// The presumed-credit percentage is the company's state or municipal reduction for the
			// BPe's state, chosen by trip type, with null read as zero.
			BigDecimal cp = null;
			if(isEstadual){
				cp = det.getPorcRedEstadual() == null ? BigDecimal.ZERO : det.getPorcRedEstadual();
			} else {
				cp = det.getPorcRedMunicipal() == null ? BigDecimal.ZERO : det.getPorcRedMunicipal();
			}
						
			// Example: tax 12 with cp 20 gives credPres 2.4 and icmsRec 9.6.
			BigDecimal credPres = MoneyHelper.dividir(MoneyHelper.multiplicar(icms, cp), new BigDecimal("100"));
			BigDecimal icmsRec = MoneyHelper.subtrair(icms, credPres);
			// The reduction percentage comes from the 20 tax group; it is zero whenever the 00
			// group was used or the 20 group had none.
			BigDecimal vRedBC = new BigDecimal(pRedBC != null ? pRedBC : "0.0");
			
			BigDecimal baseCalculo = new BigDecimal(vBC != null ? vBC : "0.0");
			// When isentos is non-zero, outros = passagem - isentos - base. For example,
			// passagem 100, isentos 10, base 80 gives 10. compareTo ignores scale,
			// so a zero written as 0.00 counts as zero here.
			BigDecimal outros = isentos.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : MoneyHelper.subtrair(MoneyHelper.subtrair(passagem, isentos), baseCalculo);
			
			// With a base reduction, outros is likewise passagem - base - isentos. With the
			// numbers above that gives 10.
			if(pRedBC != null) {
				outros = MoneyHelper.subtrair(passagem, baseCalculo);
				outros = MoneyHelper.subtrair(outros, isentos);
			}
			
			// The state key of the origin goes in as the grouping state, so a trip is counted
			// under the state where it starts.
			rdis.add(new FiscalRdi(det.getEstadoOrigem(), tipoViagem, det.getTipoReceita(), tarifa, seguro, taxaEmbarque, pedagio, passagem, isentos, outros, vRedBC, baseCalculo, aliquota, icms,cp,credPres,icmsRec));
		}
		
		return rdis;
	}
	
	
	/**
	 * Runs one RDI query and maps its rows to DetalhadoFiscal. The SQL must expose every column
	 * read here, and the two queries joined with UNION ALL must line up column by column. On
	 * SQLException the error is logged and rethrown as an unchecked exception.
	 */
	private List<DetalhadoFiscal> montaRelatorioRDINoXML(Connection connection, Date dataDe, Date dataAte, Integer empresaId, String ufs, String sql) {
		log.info("Inicio da consulta busca RelatorioRDI BPe: "+new Date());
		List<DetalhadoFiscal> list = new ArrayList<>();
		
		try{
			log.info("Consulta RDI Bpe: "+ sql);
			// The SQL must use the names EMPRESA_ID, DATE_INICIO and DATE_FIM; in a union, both
			// halves use the same names, and the state list is already written into the text.
			NamedParameterStatement ps = new NamedParameterStatement(connection, sql);
			ps.setLong("EMPRESA_ID", empresaId.longValue());
			// Dates are bound as text in the day-month-year form with whole-day times, matching
			// the to_date mask in the RDI queries.
			ps.setString("DATE_INICIO", DateUtil.getStringDate(dataDe, DATE_FORMAT_DMY) + " 00:00:00");
			ps.setString("DATE_FIM", DateUtil.getStringDate(dataAte, DATE_FORMAT_DMY) + " 23:59:59");
			// Fetch size is set on the underlying statement so large RDI results arrive in big
			// batches.
			ps.getStatement().setFetchSize(99999);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				DetalhadoFiscal df = new DetalhadoFiscal();				
								
				df.setCajaId(rs.getLong("cajaId"));
				df.setTipoReceita(rs.getString("tipoReceita"));
				df.setNumoperacion(rs.getString("numoperacion"));
				df.setEstadoId(rs.getInt("estadoId"));
				// getDate returns a java.sql.Date, which drops the time; the SQL already truncates
				// it to the day.
				df.setFechorVenta(rs.getDate("fechorVenta"));
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setIcmsIntermunicipal(rs.getBigDecimal("icmsIntermunicipal"));
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setRedBaseCalcIcms(rs.getBigDecimal("redBaseCalcIcms"));
				df.setPorcRedMunicipal(rs.getBigDecimal("porcRedMunicipal"));
				df.setPorcRedEstadual(rs.getBigDecimal("porcRedEstadual"));
				df.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));
				// getBoolean maps 0 to false, any other number to true and SQL NULL to false.
				// These RDI queries do not coalesce the flags, so a missing setting reads as
				// false.
				df.setIndTarifaMunicipal(rs.getBoolean("indtarifamunicipal"));
				df.setIndSeguroMunicipal(rs.getBoolean("indseguromunicipal"));
				df.setIndTxembarqueMunicipal(rs.getBoolean("indtxembarquemunicipal"));
				df.setIndPedagioMunicipal(rs.getBoolean("indpedagiomunicipal"));
				df.setIndTarifaEstadual(rs.getBoolean("indtarifaestadual"));
				df.setIndSeguroEstadual(rs.getBoolean("indseguroestadual"));
				df.setIndTxembarqueEstadual(rs.getBoolean("indtxembarqueestadual"));
				df.setIndPedagioEstdual(rs.getBoolean("indpedagioestdual"));
				df.setIsenta(rs.getBoolean("isenta"));
				df.setTarifa(rs.getBigDecimal("tarifa"));
				df.setTaxaEmbarque(rs.getBigDecimal("taxaEmbarque"));
				df.setPedagio(rs.getBigDecimal("pedagio"));
				df.setSeguro(rs.getBigDecimal("seguro"));
				df.setOutros(rs.getBigDecimal("outros"));
				df.setDatamov(rs.getString("datamov"));
				df.setChbpe(rs.getString("chbpe"));
				// codstatus drives the cancelled test in calcularRelatorioRDINoXML.
				df.setCodstatus(rs.getString("codstatus"));
				
				df.setCmunini(rs.getString("cmunini"));
				df.setCmunfim(rs.getString("cmunfim"));
				df.setUfini(rs.getString("ufini"));
				df.setUffim(rs.getString("uffim"));
				df.setNbp(rs.getString("nbp"));
				df.setDhemb(rs.getString("dhemb"));
				df.setCst00(rs.getString("cst00"));
				df.setCst20(rs.getString("cst20"));
				df.setCst45(rs.getString("cst45"));
				df.setCst90(rs.getString("cst90"));
				df.setCstoutrauf(rs.getString("cstoutrauf"));
				df.setCstsn(rs.getString("cstsn"));
				df.setVbc00(rs.getString("vbc00"));
				df.setPicms00(rs.getString("picms00"));
				df.setVicms00(rs.getString("vicms00"));
				df.setVbc20(rs.getString("vbc20"));
				df.setPicms20(rs.getString("picms20"));
				df.setVicms20(rs.getString("vicms20"));
				df.setVbp(rs.getString("vbp"));
				df.setVdesconto(rs.getString("vdesconto"));
				df.setVpgto(rs.getString("vpgto"));
				df.setTpcomp01(rs.getString("tpcomp01"));
				df.setTpcomp02(rs.getString("tpcomp02"));
				df.setTpcomp03(rs.getString("tpcomp03"));
				df.setTpcomp04(rs.getString("tpcomp04"));
				df.setTpcomp05(rs.getString("tpcomp05"));
				df.setTpcomp06(rs.getString("tpcomp06"));
				df.setTpcomp99(rs.getString("tpcomp99"));
				df.setVcomp01(rs.getString("vcomp01"));
				df.setVcomp02(rs.getString("vcomp02"));
				df.setVcomp03(rs.getString("vcomp03"));
				df.setVcomp04(rs.getString("vcomp04"));
				df.setVcomp05(rs.getString("vcomp05"));
				df.setVcomp06(rs.getString("vcomp06"));
				df.setVcomp99(rs.getString("vcomp99"));
				// The return queries name this column predbc in lower case; Oracle folds unquoted
				// names to upper case and JDBC label lookup ignores case, so the same label works
				// for all three queries.
				df.setpRedBC(rs.getString("pRedBC"));
				
				String municipioOrigem = df.getCmunini();
				// The origin state comes from the BPe's ufini and falls back to the estadoOrigem
				// column only when ufini is blank. The destination has no fallback, so a null
				// uffim makes the trip interstate; origin A with destination null gives true.
				String estadoOrigem = StringUtils.isNotBlank(df.getUfini()) ? df.getUfini() : rs.getString("estadoOrigem");
				String estadoDestino = df.getUffim();
				boolean isInterEstadual = !estadoOrigem.equals(estadoDestino);
				
				df.setEstadoOrigem(estadoOrigem);
				df.setEstadoDestino(estadoDestino);
				df.setMunicipioOrigem(municipioOrigem);
				df.setInterEstadual(isInterEstadual);
				
				list.add(df);
			}
			rs.close();
			ps.close();
		}
		catch(SQLException e){			
			// Only SQLException is caught and rethrown unchecked; other runtime exceptions pass
			// through as they are.
			log.error("", e);
			throw new RuntimeException(e.getMessage(), e);
		}
		log.info("Fim da consulta busca RelatorioRDI BPe: "+new Date());
		
		return list;
	}

	
	/**
	 * Sales query ('REC') for the RDI, one row per ticket created in the range whose BPe has
	 * bpe.tipoamb = 1, a status in the fixed list and an allowed event type. For a ticket with
	 * cancellation reason 17 and no original ticket, the join takes its inactive BPe row;
	 * otherwise it takes the active one. Amounts come from the ticket and fiscal fields from the
	 * BPe.
	 */
	private String sqlRelatorioRDIVendidosNoXML(String ufs) {
		StringBuilder sql = new StringBuilder();
		sql.append("select /*+INDEX(BPE IDX__BPE_BOLETO)*/ ");
		sql.append(" c.boleto_id as cajaId, ");
		sql.append(" 'REC' as tipoReceita, ");
		// to_number needs numeric text in both columns or the query fails; the numeric values also
		// make the ORDER BY sort numerically.
		sql.append(" to_number(c.num_bpe) as num_bpe, ");
		sql.append(" to_number(c.numfoliosistema) as numfoliosistema, ");
		sql.append(" c.numoperacion as numoperacion, ");
		sql.append(" trunc(c.feccreacion) as fechorVenta, ");
		sql.append(" e.estado_id as estadoId, ");
		sql.append(" e.cveestado as estadoOrigem, ");
		sql.append(" ei.icms as icmsInterestadual, ");
		sql.append(" ei.icmsim as icmsIntermunicipal, ");
		// The exemption flag is a constant 0 in all three RDI queries.
		sql.append(" 0 as isenta, ");
		sql.append(" ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append(" ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append(" ei.porcredestadual as porcRedEstadual, ");
		sql.append(" ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append(" ei.indseguromunicipal as indseguromunicipal, ");
		sql.append(" ei.indtxembarquemunicipal as indtxembarquemunicipal, ");
		sql.append(" ei.indpedagiomunicipal as indpedagiomunicipal, ");
		sql.append(" ei.indtarifaestadual as indtarifaestadual, ");
		sql.append(" ei.indseguroestadual as indseguroestadual, ");
		sql.append(" ei.indtxembarqueestadual as indtxembarqueestadual, ");
		sql.append(" ei.indpedagioestdual as indpedagioestdual, ");
		sql.append(" ei.tributacaoImportacao as tributacaoImportacao, ");
		sql.append(" coalesce(c.preciopagado, 0) as tarifa, ");
		sql.append(" coalesce(c.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append(" coalesce(c.importepedagio, 0) as pedagio, ");
		sql.append(" coalesce(c.importeseguro, 0) as seguro, ");
		sql.append(" coalesce(c.importeoutros, 0) as outros, ");
		sql.append(" to_char(trunc(c.feccreacion), 'yyyymmdd') as datamov, ");
		sql.append(" bpe.chbpe, ");
		sql.append(" bpe.codstat as codstatus, ");
		sql.append(" bpe.tipoevento, ");
		sql.append(" bpe.cmunini, ");
		sql.append(" bpe.cmunfim, ");
		sql.append(" bpe.ufini, ");
		sql.append(" bpe.uffim, ");
		sql.append(" bpe.nbp, ");
		sql.append(" bpe.dhemb, ");
		sql.append(" bpe.cst00, ");
		sql.append(" bpe.cst20, ");
		sql.append(" bpe.cst45, ");
		sql.append(" bpe.cst90, ");
		sql.append(" bpe.cstoutrauf, ");
		sql.append(" bpe.cstsn, ");
		sql.append(" bpe.vbc00, ");
		sql.append(" bpe.picms00, ");
		sql.append(" bpe.vicms00, ");
		sql.append(" bpe.vbc20, ");		
		sql.append(" bpe.picms20, ");
		sql.append(" bpe.vicms20, ");
		sql.append(" bpe.vbp, ");
		sql.append(" bpe.vdesconto, ");
		sql.append(" bpe.vpgto, ");
		sql.append(" bpe.tpcomp01, ");
		sql.append(" bpe.tpcomp02, ");
		sql.append(" bpe.tpcomp03, ");
		sql.append(" bpe.tpcomp04, ");
		sql.append(" bpe.tpcomp05, ");
		sql.append(" bpe.tpcomp06, ");
		sql.append(" bpe.tpcomp99, ");
		sql.append(" bpe.vcomp01, ");
		sql.append(" bpe.vcomp02, ");
		sql.append(" bpe.vcomp03, ");
		sql.append(" bpe.vcomp04, ");
		sql.append(" bpe.vcomp05, ");
		sql.append(" bpe.vcomp06, ");
		sql.append(" bpe.vcomp99, ");
		sql.append(" bpe.pRedBC ");
		sql.append("from boleto c ");
		sql.append(" join bpe bpe on c.boleto_id = bpe.boleto_id ");
		sql.append("  	and bpe.activo = (case when c.motivocancelacion_id = 17 and c.boletooriginal_id is null then 0 else 1 end)");
		sql.append(" join estado e on e.codibge = bpe.uf ");
		sql.append(" join marca ma on c.marca_id = ma.marca_id ");
		sql.append(" join empresa ep on ma.empresa_id = ep.empresa_id ");
		sql.append(" join ruta r on r.ruta_id = c.ruta_id ");
		sql.append(" left join empresa_imposto ei on ei.empresa_id = ep.empresa_id and ei.estado_id = e.estado_id and ei.activo = 1 ");
		sql.append("where c.activo = 1 and e.activo = 1 and ei.activo = 1 ");
		sql.append(" and bpe.tipoamb = 1 and ep.activo = 1 ");
		sql.append(" and bpe.codstat in ('-1','100','101','102','135','150') ");
		sql.append(" and (bpe.tipoevento not in ('110115','110116') or bpe.tipoevento is null) ");
		sql.append(" and c.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append(" and c.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append(" and ep.empresa_id = :EMPRESA_ID ");		
		// The quoted state list from buscarBpeRDI is written into the text here, so its form must
		// be valid SQL.
		sql.append(" and e.cveestado in ( ").append(ufs).append(" ) ");
		sql.append(" and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		// In Oracle, DESC puts NULLs first, so a ticket's row without an event type precedes its
		// event rows; the de-duplication in calcularRelatorioRDINoXML needs the authorised row
		// before its cancellation.
		sql.append("order by numfoliosistema, num_bpe, datamov, tipoevento desc ");
		
		return sql.toString();
	}
	
	/**
	 * First half of the returns query ('DEV'). Each row is a ticket bori whose BPe was created in
	 * the range and passes the filters below. Amounts and dates come from bori, while the key
	 * comes from the substituted BPe, so de-duplication works on the substituted key. No ORDER BY
	 * here, since this text is followed by UNION ALL.
	 */
	private String sqlRelatorioRDICanceladosSubstituidosNoXML(String ufs) {
		StringBuilder sql = new StringBuilder();
		sql.append("select /*+INDEX(BPE IDX__BPE_BOLETO)*/ ");
		sql.append("  bori.boleto_id as cajaId, ");
		sql.append("  'DEV' as tipoReceita, ");
		sql.append("  to_number(bori.num_bpe) as num_bpe, ");
		sql.append("  to_number(bori.numfoliosistema) as numfoliosistema, ");
		sql.append("  bori.numoperacion as numoperacion, ");
		sql.append("  trunc(bori.feccreacion) as fechorVenta, ");
		sql.append("  est_bpe.estado_id as estadoId, ");
		sql.append("  est_bpe.cveestado as estadoOrigem, ");
		sql.append("  ei.icms as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		sql.append("  0 as isenta, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append("  ei.indseguromunicipal as indseguromunicipal, ");
		sql.append("  ei.indtxembarquemunicipal as indtxembarquemunicipal, ");
		sql.append("  ei.indpedagiomunicipal as indpedagiomunicipal, ");
		sql.append("  ei.indtarifaestadual as indtarifaestadual, ");
		sql.append("  ei.indseguroestadual as indseguroestadual, ");
		sql.append("  ei.indtxembarqueestadual as indtxembarqueestadual, ");
		sql.append("  ei.indpedagioestdual as indpedagioestdual, ");
		sql.append("  ei.tributacaoImportacao as tributacaoImportacao, ");
		sql.append("  coalesce(bori.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(bori.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(bori.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(bori.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(bori.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(bori.feccreacion), 'yyyymmdd') as datamov, ");
		sql.append("  bpeori.chbpe, ");
		sql.append("  bpe.codstat as codstatus, ");

		// Each fiscal field column takes the current BPe's value when its ufini is present and the
		// substituted BPe's value otherwise; the choice rests on ufini alone and applies to every
		// column together.
		sql.append("  case when bpe.ufini is not null then bpe.cmunini else bpeori.cmunini end as cmunini, ");
		sql.append("  case when bpe.ufini is not null then bpe.cmunfim else bpeori.cmunfim end as cmunfim, ");
		sql.append("  case when bpe.ufini is not null then bpe.ufini else bpeori.ufini end as ufini, ");
		sql.append("  case when bpe.ufini is not null then bpe.uffim else bpeori.uffim end as uffim, ");
		sql.append("  case when bpe.ufini is not null then bpe.nbp  else bpeori.nbp  end as nbp, ");
		sql.append("  case when bpe.ufini is not null then bpe.dhemb else bpeori.dhemb end as dhemb, ");
		sql.append("  case when bpe.ufini is not null then bpe.cst00 else bpeori.cst00 end as cst00, ");
		sql.append("  case when bpe.ufini is not null then bpe.cst20 else bpeori.cst20 end as cst20, ");
		sql.append("  case when bpe.ufini is not null then bpe.cst45 else bpeori.cst45 end as cst45, ");
		sql.append("  case when bpe.ufini is not null then bpe.cst90 else bpeori.cst90 end as cst90, ");
		sql.append("  case when bpe.ufini is not null then bpe.cstoutrauf else bpeori.cstoutrauf end as cstoutrauf, ");
		sql.append("  case when bpe.ufini is not null then bpe.cstsn else bpeori.cstsn end as cstsn, ");
		sql.append("  case when bpe.ufini is not null then bpe.vbc00 else bpeori.vbc00 end as vbc00, ");
		sql.append("  case when bpe.ufini is not null then bpe.picms00 else bpeori.picms00 end as picms00, ");
		sql.append("  case when bpe.ufini is not null then bpe.vicms00 else bpeori.vicms00 end as vicms00, ");
		sql.append("  case when bpe.ufini is not null then bpe.vbc20 else bpeori.vbc20 end as vbc20, ");		
		sql.append("  case when bpe.ufini is not null then bpe.picms20 else bpeori.picms20 end as picms20, ");
		sql.append("  case when bpe.ufini is not null then bpe.vicms20 else bpeori.vicms20 end as vicms20, ");
		sql.append("  case when bpe.ufini is not null then bpe.vbp else bpeori.vbp end as vbp, ");
		sql.append("  case when bpe.ufini is not null then bpe.vdesconto else bpeori.vdesconto end as vdesconto, ");
		sql.append("  case when bpe.ufini is not null then bpe.vpgto else bpeori.vpgto end as vpgto, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp01 else bpeori.tpcomp01 end as tpcomp01, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp02 else bpeori.tpcomp02 end as tpcomp02, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp03 else bpeori.tpcomp03 end as tpcomp03, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp04 else bpeori.tpcomp04 end as tpcomp04, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp05 else bpeori.tpcomp05 end as tpcomp05, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp06 else bpeori.tpcomp06 end as tpcomp06, ");
		sql.append("  case when bpe.ufini is not null then bpe.tpcomp99 else bpeori.tpcomp99 end as tpcomp99, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp01 else bpeori.vcomp01 end as vcomp01, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp02 else bpeori.vcomp02 end as vcomp02, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp03 else bpeori.vcomp03 end as vcomp03, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp04 else bpeori.vcomp04 end as vcomp04, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp05 else bpeori.vcomp05 end as vcomp05, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp06 else bpeori.vcomp06 end as vcomp06, ");
		sql.append("  case when bpe.ufini is not null then bpe.vcomp99 else bpeori.vcomp99 end as vcomp99, ");
		sql.append("  case when bpe.ufini is not null then bpe.predbc else bpeori.predbc end as predbc ");
		
		sql.append("from boleto bori ");
		sql.append("  inner join marca m on m.marca_id = bori.marca_id and m.activo = 1 ");
		sql.append("  inner join empresa e on e.empresa_id = m.empresa_id ");
		sql.append("  inner join bpe bpe on bpe.boleto_id = bori.boleto_id ");		
		sql.append("  	and bpe.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  inner join estado est_bpe on bpe.uf = est_bpe.codibge ");		
		// bpeori is the active BPe whose key equals this BPe's substitution key, and b is its
		// ticket; both are left joins.
		sql.append("  left join bpe bpeori on bpeori.chbpe = bpe.chbpe_substituicao and bpeori.activo = 1 ");
		sql.append("  left join boleto b on b.boleto_id = bpeori.boleto_id ");
		// This inner join needs b's sale point, so rows where no substituted BPe and ticket were
		// found drop out here, in both branches of the WHERE.
		sql.append("  inner join punto_venta ptv on ptv.puntoventa_id = b.puntoventa_id ");
		sql.append("  join inscricao_estadual ie on e.empresa_id = ie.empresa_id and ie.estado_id = est_bpe.estado_id and ie.activo = 1 ");
		sql.append("  join empresa_imposto ei on ei.empresa_id = e.empresa_id and ei.estado_id = est_bpe.estado_id and ei.activo = 1 ");
		sql.append("  left join aidf aidf on aidf.aidf_id = b.aidf_id and b.tipoventa_id = 3 ");
		sql.append("  left join estado esaidf on esaidf.estado_id = aidf.estado_id ");
		// The earlier ticket, previous or else original, is joined only when the substituted BPe
		// is an event row; otherwise bant and bpeant stay empty.
		sql.append("  left join boleto bant on bant.boleto_id = (case when bpeori.tipoevento is not null then coalesce(b.boletoanterior_id, b.boletooriginal_id) else null end) ");
		sql.append("  left join bpe bpeant on bpeant.boleto_id = bant.boleto_id and bpeant.activo = 1 ");
		sql.append("  left join punto_venta ptvo on ptvo.puntoventa_id = coalesce(bant.puntoventa_id, bori.puntoventa_id,b.ptovtaventa_id) ");
		// A row qualifies when its BPe substitutes another one, or when it is cancelled (101 or
		// 135) and the original ticket was created in an earlier month. The month test compares
		// 'yyyymm' strings.
		sql.append("where ( (bpe.codstat in ('-1','100','101','102','135','150') and bpe.chbpe_substituicao is not null) ");
		sql.append("    or (bpe.codstat in ('101','135') and to_char(b.feccreacion, 'yyyymm') < to_char(bori.feccreacion, 'yyyymm')) ) ");
		// AND binds tighter than OR, so this reads (status in list and event type not in the two
		// codes) or event type is null. NOT IN is unknown on NULL, so the OR is what admits rows
		// with no event type.
		sql.append("    and (bpe.codstat in ('-1','100','101','102','135','150') and bpe.tipoevento not in ('110115','110116') or bpe.tipoevento is null) ");
		sql.append("    and (bpeori.codstat in ('-1','100','101','102','135','150') and bpeori.tipoevento not in ('110115','110116') or bpeori.tipoevento is null) ");
		sql.append("    and bori.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("    and bori.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("    and est_bpe.cveestado in ( ").append(ufs).append(" ) ");
		sql.append("    and e.empresa_id = :EMPRESA_ID   ");
		sql.append("   and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		
		return sql.toString();
	}
	
	/**
	 * Second half of the returns query ('DEV'): tickets bori created in the range whose BPe has
	 * status 101 or 135 and whose linked ticket b was created in an earlier month. Amounts and
	 * numbers come from b, dates from bori, and the key from bori's own BPe. Fiscal fields prefer
	 * b's active BPe when its ufini is present.
	 */
	private String sqlRelatorioRDICanceladosNoXML(String ufs) {
		StringBuilder sql = new StringBuilder();
		sql.append("select /*+INDEX(BPE IDX__BPE_BOLETO)*/ ");
		sql.append("  b.boleto_id as cajaId, ");
		sql.append("  'DEV' as tipoReceita, ");
		sql.append("  to_number(b.num_bpe) as num_bpe, ");
		sql.append("  to_number(b.numfoliosistema) as numfoliosistema, ");
		sql.append("  b.numoperacion as numoperacion, ");
		// The movement date is the cancelling ticket's creation day, while the amounts are those
		// of the earlier ticket b.
		sql.append("  trunc(bori.feccreacion) as fechorVenta, ");
		sql.append("  est_bpe.estado_id as estadoId, ");
		sql.append("  est_bpe.cveestado as estadoOrigem, ");
		sql.append("  ei.icms as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		sql.append("  0 as isenta, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append("  ei.indseguromunicipal as indseguromunicipal, ");
		sql.append("  ei.indtxembarquemunicipal as indtxembarquemunicipal, ");
		sql.append("  ei.indpedagiomunicipal as indpedagiomunicipal, ");
		sql.append("  ei.indtarifaestadual as indtarifaestadual, ");
		sql.append("  ei.indseguroestadual as indseguroestadual, ");
		sql.append("  ei.indtxembarqueestadual as indtxembarqueestadual, ");
		sql.append("  ei.indpedagioestdual as indpedagioestdual, ");
		sql.append("  ei.tributacaoImportacao as tributacaoImportacao, ");
		sql.append("  coalesce(b.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(b.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(b.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(b.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(b.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(bori.feccreacion), 'yyyymmdd') as datamov, ");
		sql.append("  bpe.chbpe, ");
		sql.append("  bpe.codstat as codstatus, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cmunini else bpe.cmunini end as cmunini, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cmunfim else bpe.cmunfim end as cmunfim, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.ufini else bpe.ufini end as ufini, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.uffim else bpe.uffim end as uffim, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.nbp  else bpe.nbp  end as nbp, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.dhemb else bpe.dhemb end as dhemb, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cst00 else bpe.cst00 end as cst00, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cst20 else bpe.cst20 end as cst20, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cst45 else bpe.cst45 end as cst45, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cst90 else bpe.cst90 end as cst90, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cstoutrauf else bpe.cstoutrauf end as cstoutrauf, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.cstsn else bpe.cstsn end as cstsn, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vbc00 else bpe.vbc00 end as vbc00, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.picms00 else bpe.picms00 end as picms00, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vicms00 else bpe.vicms00 end as vicms00, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vbc20 else bpe.vbc20 end as vbc20, ");		
		sql.append("  case when bpeori.ufini is not null then bpeori.picms20 else bpe.picms20 end as picms20, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vicms20 else bpe.vicms20 end as vicms20, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vbp else bpe.vbp end as vbp, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vdesconto else bpe.vdesconto end as vdesconto, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vpgto else bpe.vpgto end as vpgto, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp01 else bpe.tpcomp01 end as tpcomp01, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp02 else bpe.tpcomp02 end as tpcomp02, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp03 else bpe.tpcomp03 end as tpcomp03, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp04 else bpe.tpcomp04 end as tpcomp04, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp05 else bpe.tpcomp05 end as tpcomp05, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp06 else bpe.tpcomp06 end as tpcomp06, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.tpcomp99 else bpe.tpcomp99 end as tpcomp99, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp01 else bpe.vcomp01 end as vcomp01, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp02 else bpe.vcomp02 end as vcomp02, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp03 else bpe.vcomp03 end as vcomp03, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp04 else bpe.vcomp04 end as vcomp04, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp05 else bpe.vcomp05 end as vcomp05, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp06 else bpe.vcomp06 end as vcomp06, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.vcomp99 else bpe.vcomp99 end as vcomp99, ");
		sql.append("  case when bpeori.ufini is not null then bpeori.predbc else bpe.predbc end as predbc ");
		sql.append("from boleto bori ");
		sql.append("  inner join marca m on m.marca_id = bori.marca_id and m.activo = 1 ");
		sql.append("  inner join empresa e on e.empresa_id = m.empresa_id ");
		sql.append("  inner join bpe bpe on bpe.boleto_id = bori.boleto_id ");		
		sql.append("  	and bpe.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  inner join estado est_bpe on bpe.uf = est_bpe.codibge ");
		// The linked ticket is the previous one when set, else the original one.
		sql.append("  left join boleto b on b.boleto_id = coalesce(bori.boletoanterior_id, bori.boletooriginal_id)  ");
		sql.append("  left join bpe bpeori on b.boleto_id = bpeori.boleto_id and bpeori.activo = 1 ");
		sql.append("  inner join punto_venta ptv on ptv.puntoventa_id = bori.puntoventa_id ");
		
		sql.append("join inscricao_estadual ie on e.empresa_id = ie.empresa_id and ie.estado_id = est_bpe.estado_id and ie.activo = 1 ");
		sql.append("join empresa_imposto ei on ei.empresa_id = e.empresa_id and ei.estado_id = est_bpe.estado_id and ei.activo = 1 ");
		
		sql.append("left join aidf aidf on aidf.aidf_id = b.aidf_id and b.tipoventa_id = 3 ");
		sql.append("left join estado esaidf on esaidf.estado_id = aidf.estado_id ");
		
		sql.append("left join punto_venta ptvo on ptvo.puntoventa_id = coalesce(b.ptovtaventa_id, bori.puntoventa_id) ");
		sql.append("where ");
		// Fixed-width yyyymm strings compare in calendar order, so a linked ticket from any
		// earlier month passes. When b is missing, the comparison is NULL and the row is excluded.
		sql.append("(bpe.codstat in ('101','135') and to_char(b.feccreacion, 'yyyymm') < to_char(bori.feccreacion, 'yyyymm')) ");
		sql.append("    and (bpe.codstat in ('-1','100','101','102','135','150') and bpe.tipoevento not in ('110115','110116') or bpe.tipoevento is null) ");
		sql.append("    and (bpeori.codstat in ('-1','100','101','102','135','150') and bpeori.tipoevento not in ('110115','110116') or bpeori.tipoevento is null) ");
		sql.append("    and bori.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("    and bori.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append("    and est_bpe.cveestado in ( ").append(ufs).append(" ) ");
		sql.append("    and e.empresa_id = :EMPRESA_ID   ");
		sql.append("   and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		// As the last clause of the union, this ORDER BY sorts both halves together.
		sql.append("order by numfoliosistema, num_bpe, datamov ");
		System.out.println(sql.toString());
		
		return sql.toString();
	}

	
	/**
	 * Computes the same RDI figures as calcularRelatorioRDINoXML, but reads the tax group, payment
	 * and component list from the BPe XML parsed into TBPe, with no key de-duplication. A blank
	 * XML leaves every amount at zero. Components 02, 03 and 04 take their values from det's vcomp
	 * columns; the XML only shows whether each component exists.
	 */
	@Deprecated
	private List<FiscalRdi> calcularRelatorioRDIXML(List<DetalhadoFiscal> list, boolean isReceitaTerceiros){
		List<FiscalRdi> rdis = new ArrayList<>();
		
		BigDecimal aliquotaAnt = null;
		for (DetalhadoFiscal det : list) 
		{
			String xml = det.getXml();
			
			BigDecimal tarifa = BigDecimal.ZERO;
			BigDecimal taxaEmbarque = BigDecimal.ZERO;
			BigDecimal pedagio = BigDecimal.ZERO;
			BigDecimal seguro = BigDecimal.ZERO;
			BigDecimal passagem = BigDecimal.ZERO;
			BigDecimal isentos = BigDecimal.ZERO;
			
			
			boolean isEstadual = det.isInterEstadual();
			String tipoViagem = isEstadual? "IE" : "IM";
			
			TBPe tbpe = null;
			if(StringUtils.isNotBlank(xml)) {
				tbpe = BPeUtil.convertXmlToBpe(xml);
			}
			
			String vBC = null;
			String pICMS = null;
			String vICMS = null;
			String pRedBC = null;
			
			// tbpe is non-null only when the XML is non-blank, which is why every XML read sits
			// under this same test.
			if(StringUtils.isNotBlank(xml)) {
				if(tbpe.getInfBPe().getImp().getICMS().getICMS00() != null) {
					vBC = tbpe.getInfBPe().getImp().getICMS().getICMS00().getVBC();
					pICMS = tbpe.getInfBPe().getImp().getICMS().getICMS00().getPICMS();
					vICMS = tbpe.getInfBPe().getImp().getICMS().getICMS00().getVICMS();
				} else if(tbpe.getInfBPe().getImp().getICMS().getICMS20() != null) {
					vBC = tbpe.getInfBPe().getImp().getICMS().getICMS20().getVBC();
					pICMS = tbpe.getInfBPe().getImp().getICMS().getICMS20().getPICMS();
					vICMS = tbpe.getInfBPe().getImp().getICMS().getICMS20().getVICMS();
					pRedBC = tbpe.getInfBPe().getImp().getICMS().getICMS20().getPRedBC();
				}
				
				
				if(tbpe.getInfBPe().getInfValorBPe() != null){
					String vPgto = tbpe.getInfBPe().getInfValorBPe().getVPgto();
					passagem = new BigDecimal(vPgto != null ? vPgto : "0.0");
					
					for(TBPe.InfBPe.InfValorBPe.Comp comp : tbpe.getInfBPe().getInfValorBPe().getComp()) {
						if(comp.getTpComp().equals("01")) {
							String vDesconto = tbpe.getInfBPe().getInfValorBPe().getVDesconto();
							tarifa = new BigDecimal(comp.getVComp() != null ? comp.getVComp() : "0.0");
							tarifa = tarifa.subtract(new BigDecimal(vDesconto != null ? vDesconto : "0.0"));
						}
						
						if(comp.getTpComp().equals("02")) {
							pedagio = isReceitaTerceiros ? new BigDecimal(det.getVcomp02() != null ? det.getVcomp02() : "0.0") : BigDecimal.ZERO;
							BigDecimal pedagioIsento = ( (isEstadual && !det.getIndPedagioEstdual()) ? pedagio :  BigDecimal.ZERO);
							if(pedagioIsento.compareTo(BigDecimal.ZERO) == 0) {
								pedagioIsento = ( (!isEstadual && !det.getIndPedagioMunicipal()) ? pedagio :  BigDecimal.ZERO);
							}
							isentos = isentos.add(pedagioIsento);
						}

						if(comp.getTpComp().equals("03")) {
							taxaEmbarque = isReceitaTerceiros ? new BigDecimal(det.getVcomp03() != null ? det.getVcomp03() : "0.0") : BigDecimal.ZERO;
							
							BigDecimal taxaEmbarqueIsento = (isEstadual && !det.getIndTxembarqueEstadual() ? taxaEmbarque :  BigDecimal.ZERO);
							if(taxaEmbarqueIsento.compareTo(BigDecimal.ZERO) == 0) {
								taxaEmbarqueIsento = (!isEstadual && !det.getIndTxembarqueMunicipal() ? taxaEmbarque :  BigDecimal.ZERO);
							}
							isentos = isentos.add(taxaEmbarqueIsento);
						}
						
						if(comp.getTpComp().equals("04")) {
							seguro = isReceitaTerceiros ? new BigDecimal(det.getVcomp04() != null ? det.getVcomp04() : "0.0") : BigDecimal.ZERO;
							
							BigDecimal seguroIsento = (isEstadual && !det.getIndSeguroEstadual() ? seguro :  BigDecimal.ZERO);
							if(seguroIsento.compareTo(BigDecimal.ZERO) == 0) {
								seguroIsento = (!isEstadual && !det.getIndSeguroMunicipal() ? seguro :  BigDecimal.ZERO);
							}
							isentos = isentos.add(seguroIsento);							
						}
					}
					
				}
				
			}
						
			BigDecimal baseCalculo = new BigDecimal(vBC != null ? vBC : "0.0");
			
			BigDecimal aliquota = new BigDecimal(pICMS != null ? pICMS : "0.0");
			aliquota = aliquota.intValue() == 0 ? (aliquotaAnt == null ? aliquota : aliquotaAnt) : aliquota;
			if(aliquota != null && aliquota.intValue() > 0) {
				aliquotaAnt = aliquota;
			}
			
			BigDecimal icms = new BigDecimal(vICMS != null ? vICMS : "0.0");
						
			BigDecimal cp = null;
			if(isEstadual){
				cp = det.getPorcRedEstadual() == null ? BigDecimal.ZERO : det.getPorcRedEstadual();
			} else {
				cp = det.getPorcRedMunicipal() == null ? BigDecimal.ZERO : det.getPorcRedMunicipal();
			}
						
			// cp / 100 always has an exact decimal result; example: tax 12 with cp 20 gives 12 ×
			// 0.2 = 2.4.
			BigDecimal credPres = icms.multiply(cp.divide( BigDecimal.TEN.multiply(BigDecimal.TEN) ));
			BigDecimal icmsRec = icms.subtract(credPres);
			// Here the reduction comes from the company tax setting column, not from the XML's
			// pRedBC.
			BigDecimal vRedBC = det.getRedBaseCalcIcms();			
			
			// BigDecimal.equals also compares scale, so a zero written as 0.00 is not equal to
			// BigDecimal.ZERO and outros is computed in that case.
			BigDecimal outros = isentos.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : passagem.subtract(isentos).subtract(baseCalculo);
			
			if(pRedBC != null) {
				outros = passagem.subtract(baseCalculo);
				outros = outros.subtract(isentos);
			}
			
			rdis.add(new FiscalRdi(det.getEstadoOrigem(), tipoViagem, det.getTipoReceita(), tarifa, seguro, taxaEmbarque, pedagio, passagem, isentos, outros, vRedBC, baseCalculo, aliquota, icms,cp,credPres,icmsRec));
		}
		
		return rdis;
	}

	/**
	 * Runs an XML-mode RDI query and maps its rows to DetalhadoFiscal. Dates are bound as
	 * Timestamps from DateUtil.inicioFecha and fimFecha, to match SQL that compares the dates
	 * directly. Origin municipality and both states come from the XML's ide block when XML is
	 * present, else from the query columns. On SQLException the error is logged and the rows read
	 * so far are returned.
	 */
	@Deprecated
	private List<DetalhadoFiscal> montaRelatorioRDIXML(Connection connection, Date dataDe, Date dataAte, Integer empresaId, String ufs, String sql) {
		List<DetalhadoFiscal> list = new ArrayList<>();
		
		try{
			NamedParameterStatement ps = new NamedParameterStatement(connection, sql);
			ps.setLong("EMPRESA_ID", empresaId.longValue());
			ps.setTimestamp("DATE_INICIO", new Timestamp(DateUtil.inicioFecha(dataDe).getTime()));
			ps.setTimestamp("DATE_FIM", new Timestamp(DateUtil.fimFecha(dataAte).getTime()));
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				String xml_bpe = rs.getNString("xml_bpe");
				String xml_bpe_2 = rs.getNString("xml_bpe_2");
				String xml_bpe_3 = rs.getNString("xml_bpe_3");
				String xml = StringUtils.join(new String[] {xml_bpe, xml_bpe_2, xml_bpe_3});
				
				TBPe tbpe = null;
				if(StringUtils.isNotBlank(xml)) {
					tbpe = BPeUtil.convertXmlToBpe(xml);
				}
				
				DetalhadoFiscal df = new DetalhadoFiscal();
				
				df.setXml(xml);
				
				// Rebuilding tbpe from the same non-blank test keeps the XML reads limited to rows
				// that were parsed.
				String municipioOrigem = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getCMunIni() : rs.getString("municipioOrigem");
				String estadoOrigem = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getUFIni().value() : rs.getString("estadoOrigem");
				String estadoDestino = StringUtils.isNotBlank(xml) ? tbpe.getInfBPe().getIde().getUFFim().value() : rs.getString("estadoDestino");
				boolean isInterEstadual = !estadoOrigem.equals(estadoDestino);
				
				df.setEstadoOrigem(estadoOrigem);
				df.setEstadoDestino(estadoDestino);
				df.setMunicipioOrigem(municipioOrigem);
				df.setInterEstadual(isInterEstadual);
				
				
				df.setCajaId(rs.getLong("cajaId"));
				df.setTipoReceita(rs.getString("tipoReceita"));
				df.setNumoperacion(rs.getString("numoperacion"));
				df.setEstadoId(rs.getInt("estadoId"));
				df.setFechorVenta(rs.getDate("fechorVenta"));
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setIcmsIntermunicipal(rs.getBigDecimal("icmsIntermunicipal"));
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setRedBaseCalcIcms(rs.getBigDecimal("redBaseCalcIcms"));
				df.setPorcRedMunicipal(rs.getBigDecimal("porcRedMunicipal"));
				df.setPorcRedEstadual(rs.getBigDecimal("porcRedEstadual"));
				df.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));
				df.setIndTarifaMunicipal(rs.getBoolean("indtarifamunicipal"));
				df.setIndSeguroMunicipal(rs.getBoolean("indseguromunicipal"));
				df.setIndTxembarqueMunicipal(rs.getBoolean("indtxembarquemunicipal"));
				df.setIndPedagioMunicipal(rs.getBoolean("indpedagiomunicipal"));
				df.setIndTarifaEstadual(rs.getBoolean("indtarifaestadual"));
				df.setIndSeguroEstadual(rs.getBoolean("indseguroestadual"));
				df.setIndTxembarqueEstadual(rs.getBoolean("indtxembarqueestadual"));
				df.setIndPedagioEstdual(rs.getBoolean("indpedagioestdual"));
				df.setIsenta(rs.getBoolean("isenta"));
				df.setTarifa(rs.getBigDecimal("tarifa"));
				df.setTaxaEmbarque(rs.getBigDecimal("taxaEmbarque"));
				df.setPedagio(rs.getBigDecimal("pedagio"));
				df.setSeguro(rs.getBigDecimal("seguro"));
				df.setOutros(rs.getBigDecimal("outros"));
				df.setDatamov(rs.getString("datamov"));
				
				list.add(df);
			}
			rs.close();
			ps.close();
		}
		catch(SQLException e){			
			log.error("", e);
		}
		
		return list;
	}

	/**
	 * XML-mode sales query. Origin and destination stops come from an active route alias without a
	 * run when one exists, else from the ticket, and their states set isInterEstadual. A
	 * cancellation of the same key, status 101 or 135 on an authorised 100 row, is joined to
	 * decide whether the sale still counts in the period.
	 */
	@Deprecated
	private String sqlRelatorioRDIVendidosXML(String ufs) {
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("  c.boleto_id as cajaId, ");
		sql.append("  'REC' as tipoReceita, ");
		sql.append("  c.numoperacion as numoperacion, ");
		sql.append("  trunc(c.feccreacion) as fechorVenta, ");
		sql.append("  e.estado_id as estadoId, ");
		sql.append("  ei.icms as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		sql.append("  e.cveestado as estadoOrigem, ");
		sql.append("  ed.cveestado as estadoDestino, ");
		sql.append("  co.codibge as municipioOrigem, ");
		sql.append("  case when (e.cveestado = ed.cveestado)  then 0 else 1 end as isInterEstadual, ");
		sql.append("  0 as isenta, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append("  ei.indseguromunicipal as indseguromunicipal, ");
		sql.append("  ei.indtxembarquemunicipal as indtxembarquemunicipal, ");
		sql.append("  ei.indpedagiomunicipal as indpedagiomunicipal, ");
		sql.append("  ei.indtarifaestadual as indtarifaestadual, ");
		sql.append("  ei.indseguroestadual as indseguroestadual, ");
		sql.append("  ei.indtxembarqueestadual as indtxembarqueestadual, ");
		sql.append("  ei.indpedagioestdual as indpedagioestdual, ");
		sql.append("  ei.tributacaoImportacao as tributacaoImportacao, ");
		sql.append("  coalesce(c.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(c.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(c.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(c.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(c.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(c.feccreacion), 'yyyymmdd') as datamov, ");
		sql.append("  DBMS_LOB.substr(coalesce(bpe.xmlregular, bpe.xmlcontingencia), 3000) as xml_bpe, ");
		sql.append("  DBMS_LOB.substr(coalesce(bpe.xmlregular, bpe.xmlcontingencia), 3000, 3001) as xml_bpe_2, ");
		sql.append("  DBMS_LOB.substr(coalesce(bpe.xmlregular, bpe.xmlcontingencia), 3000, 6001) as xml_bpe_3 ");
		sql.append("from boleto c ");
		sql.append("  join bpe bpe on c.boleto_id = bpe.boleto_id ");
		sql.append("        and bpe.activo = (case when c.motivocancelacion_id = 17 and c.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  left join bpe bpecan on bpecan.chbpe = bpe.chbpe and bpecan.codstat in ('101','135') and bpe.codstat = '100' ");
		sql.append("                        and (bpecan.tipoevento = '110111' or bpecan.tipoevento is null) and bpecan.activo = 1 ");
		sql.append("  join estado e on e.codibge = bpe.uf ");
		sql.append("  join marca ma on c.marca_id = ma.marca_id ");
		sql.append("  join empresa ep on ma.empresa_id = ep.empresa_id ");
		sql.append("  join ruta r on r.ruta_id = c.ruta_id ");
		sql.append("  left join alias_servico ase on ase.origen_id = c.origen_id ");
		sql.append("  \t\tand ase.destino_id = c.destino_id and ase.ruta_id = c.ruta_id and ase.activo = 1 and ase.corrida_id is null and ase.activo = 1 ");
		sql.append("  inner join parada o on coalesce(ase.aliasorigen_id, c.origen_id) = o.parada_id ");
		sql.append("  inner join ciudad co on o.ciudad_id = co.ciudad_id ");
		sql.append("  inner join estado eo on eo.estado_id = co.estado_id ");
		sql.append("  inner join parada d on coalesce(ase.aliasdestino_id, c.destino_id) = d.parada_id ");
		sql.append("  inner join ciudad cd on d.ciudad_id = cd.ciudad_id ");
		sql.append("  inner join estado ed on ed.estado_id = cd.estado_id ");
		sql.append("  left join empresa_imposto ei on ei.empresa_id = ep.empresa_id and ei.estado_id = e.estado_id and ei.activo = 1 ");
		sql.append("where c.activo = 1 and bpe.tipoamb = 1 and bpe.codstat in ('-1','100','102','150') ");
		// Keeps the sale when no cancellation was joined, or when the cancellation's change time
		// falls in a different month and after the sale's; if both are in the same month, the CASE
		// yields bpe.fecmodif, the test becomes bpe.fecmodif < bpe.fecmodif, and the row is
		// dropped.
		sql.append("  and (bpe.fecmodif < (case when (to_char(bpe.fecmodif, 'mm/yyyy') <> to_char(bpecan.fecmodif, 'mm/yyyy') ) ");
		sql.append("          then bpecan.fecmodif else bpe.fecmodif end) or bpecan.fecmodif is null) ");
		
		// Bound as Timestamps by montaRelatorioRDIXML and compared directly, with no to_date.
		sql.append("  and c.feccreacion >= :DATE_INICIO ");
		sql.append("  and c.feccreacion <= :DATE_FIM ");
		sql.append("  and ep.empresa_id = :EMPRESA_ID  ");
		sql.append("  and (bpe.xmlregular is not null or bpe.xmlcontingencia is not null) ");
		sql.append("  and e.cveestado in ( ").append(ufs).append(" )  ");
		
		
		return sql.toString();
	}
	
	/**
	 * XML-mode returns query in two halves joined by UNION ALL: the first for substituted BPe
	 * rows, the second for cancellations linked to an earlier ticket. The XML comes from the
	 * earlier BPe when the linked BPe is an event row, else from the linked BPe. State
	 * registration and tax settings use the alias origin's state when present, else the origin
	 * city's state.
	 */
	@Deprecated
	private String sqlRelatorioRDICanceladosXML(String ufs) {
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("  b.boleto_id as cajaId, ");
		sql.append("  'DEV' as tipoReceita, ");
		sql.append("  b.numoperacion as numoperacion, ");
		sql.append("  trunc(bori.feccreacion) as fechorVenta, ");
		sql.append("  est_bpe.estado_id as estadoId, ");
		sql.append("  ei.icms as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		sql.append("  est_bpe.cveestado as estadoOrigem, ");
		sql.append("  eds.cveestado as estadoDestino, ");
		sql.append("  co.codibge as municipioOrigem, ");
		sql.append("  case when (est_bpe.cveestado = eds.cveestado)  then 0 else 1 end as isInterEstadual, ");
		sql.append("  0 as isenta, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append("  ei.indseguromunicipal as indseguromunicipal, ");
		sql.append("  ei.indtxembarquemunicipal as indtxembarquemunicipal, ");
		sql.append("  ei.indpedagiomunicipal as indpedagiomunicipal, ");
		sql.append("  ei.indtarifaestadual as indtarifaestadual, ");
		sql.append("  ei.indseguroestadual as indseguroestadual, ");
		sql.append("  ei.indtxembarqueestadual as indtxembarqueestadual, ");
		sql.append("  ei.indpedagioestdual as indpedagioestdual, ");
		sql.append("  ei.tributacaoImportacao as tributacaoImportacao, ");
		sql.append("  coalesce(b.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(b.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(b.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(b.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(b.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(bori.feccreacion), 'yyyymmdd') as datamov, ");
		sql.append("  dbms_lob.substr((case when bpeori.tipoevento is not null then bpeant.xmlregular else bpeori.xmlregular end), 3000) as xml_bpe, ");
		sql.append("  dbms_lob.substr((case when bpeori.tipoevento is not null then bpeant.xmlregular else bpeori.xmlregular end), 3000, 3001) as xml_bpe_2, ");
		sql.append("  dbms_lob.substr((case when bpeori.tipoevento is not null then bpeant.xmlregular else bpeori.xmlregular end), 3000, 6001) as xml_bpe_3 ");
		sql.append("from boleto bori ");
		sql.append("  inner join marca m on m.marca_id = bori.marca_id and m.activo = 1 ");
		sql.append("  inner join empresa e on e.empresa_id = m.empresa_id ");
		sql.append("  inner join bpe bpe on bpe.boleto_id = bori.boleto_id ");
		sql.append("        and bpe.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  inner join estado est_bpe on bpe.uf = est_bpe.codibge ");
		sql.append("  left join bpe bpeori on bpeori.chbpe = bpe.chbpe_substituicao ");
		sql.append("        and bpeori.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  left join boleto b on b.boleto_id = bpeori.boleto_id ");
		sql.append("  inner join punto_venta ptv on ptv.puntoventa_id = b.puntoventa_id ");		
		sql.append("  inner join parada ori on (b.origen_id = ori.parada_id ) ");
		sql.append("  inner join parada des on (b.destino_id = des.parada_id ) ");
		sql.append("  inner join ciudad co on (co.ciudad_id = ori.ciudad_id ) ");
		sql.append("  inner join ciudad cd on (cd.ciudad_id = des.ciudad_id ) ");
		sql.append("  inner join estado est on est.estado_id = co.estado_id ");
		sql.append("  left join alias_servico s on s.origen_id = b.origen_id ");
		sql.append("                 \t\t  and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) ");
		sql.append("                 \t\t  and s.ruta_id = b.ruta_id ");
		sql.append("  left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sql.append("  left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sql.append("  left join estado eos on eos.estado_id = cos.estado_id ");
		sql.append("  left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sql.append("  left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sql.append("  left join estado eds on eds.estado_id = cds.estado_id ");
				
		sql.append("  join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		sql.append("               \t\t\t   and ie.estado_id = coalesce(eos.estado_id, est.estado_id) and ie.activo = 1 ");
				
		sql.append("  join empresa_imposto ei on ei.empresa_id = e.empresa_id ");
		sql.append("               \t\t\t   and ei.estado_id = coalesce(eos.estado_id, est.estado_id) and ei.activo = 1 ");
				
		sql.append("  left join aidf aidf on aidf.aidf_id = b.aidf_id and b.tipoventa_id = 3 ");
		sql.append("  left join estado esaidf on esaidf.estado_id = aidf.estado_id ");
		sql.append("  left join boleto bant on bant.boleto_id = (case when bpeori.tipoevento is not null then coalesce(b.boletoanterior_id, b.boletooriginal_id) else null end) ");
		sql.append("  left join bpe bpeant on bpeant.boleto_id = bant.boleto_id ");
		sql.append("  left join punto_venta ptvo on ptvo.puntoventa_id = coalesce(bant.puntoventa_id, bori.puntoventa_id,b.ptovtaventa_id) ");
		sql.append("where ( (bpe.codstat in ('-1','100','101','102','135','150') and bpe.chbpe_substituicao is not null) ");
		sql.append("    or (bpe.codstat in ('101','135') and to_char(b.feccreacion, 'mm/yyyy') < to_char(bori.feccreacion, 'mm/yyyy')) ) ");
		sql.append("    and (bpe.codstat in ('-1','100','101','102','135','150') and bpe.tipoevento <> '110115' or bpe.tipoevento is null) ");
		sql.append("    and (bpeori.codstat in ('-1','100','101','102','135','150') and bpeori.tipoevento <> '110115' or bpeori.tipoevento is null) ");
		sql.append("    and bori.feccreacion >= :DATE_INICIO  ");
		sql.append("    and bori.feccreacion <= :DATE_FIM ");
		sql.append("    and est_bpe.cveestado in ( ").append(ufs).append(" ) ");
		sql.append("    and e.empresa_id = :EMPRESA_ID   ");
		sql.append(" ");
		
		sql.append("  union all "); 
		sql.append("   ");
		sql.append("select ");
		sql.append("  b.boleto_id as cajaId, ");
		sql.append("  'DEV' as tipoReceita, ");
		sql.append("  b.numoperacion as numoperacion, ");
		sql.append("  trunc(bori.feccreacion) as fechorVenta, ");
		sql.append("  est_bpe.estado_id as estadoId, ");
		sql.append("  ei.icms as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		sql.append("  est_bpe.cveestado as estadoOrigem, ");
		sql.append("  eds.cveestado as estadoDestino, ");
		sql.append("  co.codibge as municipioOrigem, ");
		sql.append("  case when (est_bpe.cveestado = eds.cveestado)  then 0 else 1 end as isInterEstadual, ");
		sql.append("  0 as isenta, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append("  ei.indseguromunicipal as indseguromunicipal, ");
		sql.append("  ei.indtxembarquemunicipal as indtxembarquemunicipal, ");
		sql.append("  ei.indpedagiomunicipal as indpedagiomunicipal, ");
		sql.append("  ei.indtarifaestadual as indtarifaestadual, ");
		sql.append("  ei.indseguroestadual as indseguroestadual, ");
		sql.append("  ei.indtxembarqueestadual as indtxembarqueestadual, ");
		sql.append("  ei.indpedagioestdual as indpedagioestdual, ");
		sql.append("  ei.tributacaoImportacao as tributacaoImportacao, ");
		sql.append("  coalesce(b.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(b.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(b.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(b.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(b.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(bori.feccreacion), 'yyyymmdd') as datamov, ");
		sql.append("  dbms_lob.substr((case when bpeori.tipoevento is not null then bpeant.xmlregular else bpeori.xmlregular end), 3000) as xml_bpe, ");
		sql.append("  dbms_lob.substr((case when bpeori.tipoevento is not null then bpeant.xmlregular else bpeori.xmlregular end), 3000, 3001) as xml_bpe_2, ");
		sql.append("  dbms_lob.substr((case when bpeori.tipoevento is not null then bpeant.xmlregular else bpeori.xmlregular end), 3000, 6001) as xml_bpe_3 ");
		sql.append("from boleto bori ");
		sql.append("  inner join marca m on m.marca_id = bori.marca_id and m.activo = 1 ");
		sql.append("  inner join empresa e on e.empresa_id = m.empresa_id ");
		sql.append("  inner join bpe bpe on bpe.boleto_id = bori.boleto_id ");
		sql.append("        and bpe.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  inner join estado est_bpe on bpe.uf = est_bpe.codibge ");
		// With cancellation reason 99 the linked ticket is the previous one; with any other reason
		// it is the original.
		sql.append("  left join boleto b on b.boleto_id = (case when bori.motivocancelacion_id = 99 then  bori.boletoanterior_id else bori.boletooriginal_id end) ");
		sql.append("  left join bpe bpeori on b.boleto_id = bpeori.boleto_id ");
		sql.append("        and bpeori.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("  inner join punto_venta ptv on ptv.puntoventa_id = bori.puntoventa_id ");
		sql.append("  inner join parada ori on (b.origen_id = ori.parada_id ) ");
		sql.append("  inner join parada des on (b.destino_id = des.parada_id ) ");
		sql.append("  inner join ciudad co on (co.ciudad_id = ori.ciudad_id ) ");
		sql.append("  inner join ciudad cd on (cd.ciudad_id = des.ciudad_id ) ");
		sql.append("  inner join estado est on est.estado_id = co.estado_id ");
		
		sql.append("left join alias_servico s on s.origen_id = b.origen_id ");
		sql.append("                 \t\t  and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) ");
		sql.append("                 \t\t  and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sql.append("left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sql.append("left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sql.append("left join estado eos on eos.estado_id = cos.estado_id ");
		sql.append("left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sql.append("left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sql.append("left join estado eds on eds.estado_id = cds.estado_id ");
		
		sql.append("join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		sql.append("               \t\t\t   and ie.estado_id = coalesce(eos.estado_id, est.estado_id) and ie.activo = 1 ");
				
		sql.append("join empresa_imposto ei on ei.empresa_id = e.empresa_id ");
		sql.append("               \t\t\t   and ei.estado_id = coalesce(eos.estado_id, est.estado_id) and ei.activo = 1 ");
				
		sql.append("left join aidf aidf on aidf.aidf_id = b.aidf_id and b.tipoventa_id = 3 ");
		sql.append("left join estado esaidf on esaidf.estado_id = aidf.estado_id ");
		
		sql.append("left join boleto bant on bant.boleto_id = (case when bpeori.tipoevento is not null then coalesce(b.boletoanterior_id, b.boletooriginal_id) else null end) ");
		sql.append("left join bpe bpeant on bpeant.boleto_id = bant.boleto_id ");
		sql.append("        and bpeant.activo = (case when bori.motivocancelacion_id = 17 and bori.boletooriginal_id is null then 0 else 1 end) ");
		sql.append("left join punto_venta ptvo on ptvo.puntoventa_id = coalesce(bant.puntoventa_id, bori.puntoventa_id,b.ptovtaventa_id) ");
		sql.append("where ");
		sql.append("    (bpe.codstat in ('101','135') and to_char(b.feccreacion, 'mm/yyyy') < to_char(bori.feccreacion, 'mm/yyyy')) ");
		sql.append("    and (bpe.codstat in ('-1','100','101','102','135','150') and bpe.tipoevento <> '110115' or bpe.tipoevento is null) ");
		sql.append("    and (bpeori.codstat in ('-1','100','101','102','135','150') and bpeori.tipoevento <> '110115' or bpeori.tipoevento is null) ");
		sql.append("    and bori.feccreacion >= :DATE_INICIO  ");
		sql.append("    and bori.feccreacion <= :DATE_FIM ");
		sql.append("    and est_bpe.cveestado in ( ").append(ufs).append(" ) ");
		sql.append("    and e.empresa_id = :EMPRESA_ID   ");
		// Sorts the whole union by state id and then by trip kind.
		sql.append("order by estadoId, isInterEstadual ");
		
		return sql.toString();
	}

	/**
	 * Lists active BPe rows on active tickets with status -10 or -20, narrowed by the filters that
	 * are given. Each filter adds a condition in the first block and binds its parameter in the
	 * second, under the same test; the two must stay in step, since Hibernate refuses unbound
	 * names and names missing from the text. Rows become BPeVO by alias, so each alias must match
	 * a BPeVO property.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BPeVO> buscarBPeRejeitadosContingencia(Integer empresaId, String numBpe, String chbpe, Date dtVendaInicio, Date dtVendaFim, List<Integer> estados, List<String> codigosRejeicoes) {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("select bpe.bpe_id bpeId, bpe.codstat, bpe.chbpe, b.num_bpe numBpe, b.numserie_bpe numserieBpe, e.cveestado uf, bpe.motivo, ")
			.append("bpe.errocontingencia, b.fechorventa, em.nombempresa ")
			.append("from bpe bpe ")
			.append("join boleto b on b.boleto_id = bpe.boleto_id ")
			.append("join marca m on m.marca_id = b.marca_id ")
			.append("left join estado e on e.codibge = bpe.uf ")
			.append("join empresa em on em.empresa_id = m.empresa_id ")
			.append("where bpe.activo = 1 ")
			.append("and b.activo = 1 ")
			.append("and bpe.codstat in ('-10','-20') ");
		if(empresaId != null) {
			sQuery.append("and m.empresa_id = :empresaId ");
		}
		if(StringUtils.isNotBlank(numBpe)) {
			sQuery.append("and b.num_bpe = :numBpe ");
		}
		if(StringUtils.isNotBlank(chbpe)) {
			sQuery.append("and bpe.chbpe = :chbpe ");
		}
		// The date filter applies only when both ends are given; one end alone is ignored.
		if(dtVendaInicio != null && dtVendaFim != null) {
			sQuery.append("and b.fechorventa between to_date(:dtVendaInicio,'dd/mm/yyyy hh24:mi') and to_date(:dtVendaFim,'dd/mm/yyyy hh24:mi') ");
		}
		if(estados != null && !estados.isEmpty()) {
			sQuery.append("and e.estado_id in (:estados) ");
		}
		if(codigosRejeicoes != null && !codigosRejeicoes.isEmpty()) {
			// Compares the first three characters of the contingency error text with the code
			// list, so the code list ['123'] matches an error text starting with 123.
			sQuery.append("and substr(bpe.errocontingencia,1,3) in (:codigosRejeicoes) ");
		}
		
		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("bpeId", IntegerType.INSTANCE)
				.addScalar("codstat", StringType.INSTANCE)
				.addScalar("chbpe", StringType.INSTANCE)
				.addScalar("numBpe", StringType.INSTANCE)
				.addScalar("numserieBpe", StringType.INSTANCE)
				.addScalar("uf", StringType.INSTANCE)
				.addScalar("motivo", StringType.INSTANCE)
				.addScalar("errocontingencia", StringType.INSTANCE)
				.addScalar("fechorventa", TimestampType.INSTANCE)
				.addScalar("nombempresa", StringType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(BPeVO.class));
	
		if(empresaId != null) {
			qr.setParameter("empresaId", empresaId);
		}
		if(StringUtils.isNotBlank(numBpe)) {
			qr.setParameter("numBpe", numBpe);
		}
		if(StringUtils.isNotBlank(chbpe)) {
			qr.setParameter("chbpe", chbpe);
		}
		if(dtVendaInicio != null && dtVendaFim != null) {
			// The bounds are formatted at minute precision to match the 'hh24:mi' mask, so any
			// seconds that fimFecha sets are dropped from the end bound.
			qr.setParameter("dtVendaInicio", DateUtil.getStringDate(DateUtil.inicioFecha(dtVendaInicio), "dd/MM/yyyy HH:mm"));
			qr.setParameter("dtVendaFim", DateUtil.getStringDate(DateUtil.fimFecha(dtVendaFim), "dd/MM/yyyy HH:mm"));
		}
		if(estados != null && !estados.isEmpty()) {
			// setParameterList expands the list into the IN clause, one bind value per element.
			qr.setParameterList("estados", estados);
		}
		if(codigosRejeicoes != null && !codigosRejeicoes.isEmpty()) {
			qr.setParameterList("codigosRejeicoes", codigosRejeicoes);
		}
		return (List<BPeVO>) qr.list();
	}
	

	/**
	 * Puts a rejected BPe back into the queue read by getListaBPeContingencia: -10 becomes -1 and
	 * -20 becomes -2, the regular XML is cleared, and the change time and user are recorded. Any
	 * other code, or a null code or id, throws BusinessException before the database is touched.
	 */
	@Override
	public void definirBPeRejeitadoSefazReenvio(Integer bpeId, String codstat) throws BusinessException {
		String codstatUpdate = null;
		if("-10".equals(codstat)){
			codstatUpdate = "-1";
		} else if("-20".equals(codstat)){
			codstatUpdate = "-2";
		}
		
		if(codstatUpdate == null || bpeId == null) {
			throw new BusinessException("N\u00c3O foi poss\u00edvel atualizar o BPe selecionado");
		}
		
		try {
			Query qr = getSession().createSQLQuery("update bpe set codstat = :codstatUpdate, xmlregular = null, fecmodif = :dataAtual, usuario_id = :usuarioId where bpe_id = :bpeId");
			qr.setParameter("codstatUpdate", codstatUpdate);
			qr.setParameter("bpeId", bpeId);
			qr.setParameter("dataAtual", new Date());
			// The logged user is read inside the try, so any failure here is also rethrown as
			// BusinessException.
			qr.setParameter("usuarioId", UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The row count is not read, so an id that matches no row updates nothing and raises
			// no error.
			qr.executeUpdate();
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}
	

	/**
	 * Lists active BPe rows, sales and events, with status 100, 101, 102, 135 or 150 in the
	 * environment given by getAmbiente, narrowed by the optional company, date and state filters.
	 * The XML sent is the contingency document only when it exists and indcontingencia is 1;
	 * otherwise it is the regular one. Rows become BPeVO by alias.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BPeVO> buscarBPeVendaEEventosAutorizados(Integer empresaId, Date dtVendaInicio, Date dtVendaFim, Integer estadoId) {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("select bpe.chbpe, bpe.tipoevento, b.num_bpe numBpe, b.numserie_bpe numserieBpe, b.fechorventa, ")
				.append("case when bpe.xmlcontingencia is not null and bpe.indcontingencia = 1 then bpe.xmlcontingencia else bpe.xmlregular end xmlEnvio, ")
				.append("bpe.xmlresposta xmlResposta ")
				.append("from bpe bpe ")
				.append("join boleto b on b.boleto_id = bpe.boleto_id ")
				.append("join marca m on m.marca_id = b.marca_id ")
				.append("left join estado e on e.codibge = bpe.uf ")
				.append("where bpe.activo = 1 ")
				.append("and bpe.tipoamb = :tipoamb ")
				.append("and bpe.codstat in ('100','101','102','135','150') ");
		if(empresaId != null) {
			sQuery.append("and m.empresa_id = :empresaId ");
		}
		if(dtVendaInicio != null && dtVendaFim != null) {
			sQuery.append("and b.fechorventa between to_date(:dtVendaInicio,'dd/mm/yyyy hh24:mi') and to_date(:dtVendaFim,'dd/mm/yyyy hh24:mi') ");
		}
		if(estadoId != null) {
			sQuery.append("and e.estado_id = :estadoId ");
		}
		
		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("chbpe", StringType.INSTANCE)
				.addScalar("tipoevento", StringType.INSTANCE)
				.addScalar("chbpe", StringType.INSTANCE)
				.addScalar("numBpe", StringType.INSTANCE)
				.addScalar("numserieBpe", StringType.INSTANCE)
				.addScalar("xmlEnvio", StringType.INSTANCE)
				.addScalar("xmlResposta", StringType.INSTANCE)
				.addScalar("fechorventa", TimestampType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(BPeVO.class));
	
		// The environment is bound as the setting's text, "1" by default.
		qr.setParameter("tipoamb", this.getAmbiente());
		if(empresaId != null) {
			qr.setParameter("empresaId", empresaId);
		}
		if(dtVendaInicio != null && dtVendaFim != null) {
			qr.setParameter("dtVendaInicio", DateUtil.getStringDate(DateUtil.inicioFecha(dtVendaInicio), "dd/MM/yyyy HH:mm"));
			qr.setParameter("dtVendaFim", DateUtil.getStringDate(DateUtil.fimFecha(dtVendaFim), "dd/MM/yyyy HH:mm"));
		}
		if(estadoId != null) {
			qr.setParameter("estadoId", estadoId);
		}
		return (List<BPeVO>) qr.list();
	}
	
	/**
	 * Returns the BPE_AMBIENTE setting's value as stored, including a blank string, and "1" only
	 * when the setting or its value is missing.
	 */
	public String getAmbiente(){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		
		Constante contante = constanteService.buscarPorNomeConstante("BPE_AMBIENTE");
		String valorConstante = contante == null ? null : contante.getValorconstante();
		if(valorConstante != null){
			return valorConstante;
		}
		return "1";
	}
	
	
	/**
	 * Returns one map per ticket sold in the range for the company with origin in the given
	 * states, holding the chosen XML under "xml" and "1" or "0" under "isCancelamento". The XML is
	 * the ticket's own regular BPe when present and not a SOAP envelope, else the previous
	 * ticket's under the same test, else the original ticket's, untested.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, String>> retornaXMLBPe(Integer empresaId, Date dtVendaInicio, Date dtVendaFim, List<Integer> estadosId) {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append(" SELECT * FROM ( ");
		sQuery.append(" SELECT ");
		sQuery.append(" 	CASE WHEN (BPE.XMLREGULAR IS NOT NULL AND BPE.XMLREGULAR NOT LIKE '%env:Envelope%') THEN BPE.XMLREGULAR ");
		sQuery.append(" 		 WHEN (BPE_ANTERIOR.XMLREGULAR IS NOT NULL AND BPE_ANTERIOR.XMLREGULAR NOT LIKE '%env:Envelope%') ");
		sQuery.append(" 		 THEN BPE_ANTERIOR.XMLREGULAR ");
		sQuery.append(" 		 ELSE BPE_ORIGINAL.XMLREGULAR END AS XML, ");
		// A ticket counts as a cancellation when it has any cancellation reason.
		sQuery.append("     CASE WHEN B.MOTIVOCANCELACION_ID IS NOT NULL THEN '1' ELSE '0' END AS ISCANCELAMENTO");
		sQuery.append(" FROM ");
		sQuery.append(" 	BOLETO B INNER JOIN ");
		sQuery.append(" 	BPE BPE ON B.BOLETO_ID = BPE.BOLETO_ID INNER JOIN ");
		sQuery.append(" 	PARADA ORIGEM ON B.ORIGEN_ID = ORIGEM.PARADA_ID INNER JOIN ");
		sQuery.append(" 	CIUDAD CIDADE_ORIGEM ON CIDADE_ORIGEM.CIUDAD_ID = ORIGEM.CIUDAD_ID INNER JOIN ");
		sQuery.append(" 	MARCA M ON M.MARCA_ID = B.MARCA_ID  LEFT JOIN");
		sQuery.append(" 	BPE BPE_ORIGINAL ON BPE_ORIGINAL.BOLETO_ID = B.BOLETOORIGINAL_ID LEFT JOIN");
		sQuery.append(" 	BPE BPE_ANTERIOR ON  BPE_ANTERIOR.BOLETO_ID = B.BOLETOANTERIOR_ID ");
		sQuery.append(" WHERE ");
		// The dates are bound as dd/mm/yyyy hh24:mi text, from the start of the first day to the end of the last.
		sQuery.append(" 	B.FECHORVENTA BETWEEN to_date(:dtVendaInicio,'dd/mm/yyyy hh24:mi') AND to_date(:dtVendaFim,'dd/mm/yyyy hh24:mi') ");
		sQuery.append(" 	AND M.EMPRESA_ID = :empresaId ");
		sQuery.append("  	AND CIDADE_ORIGEM.ESTADO_ID IN (:estadosId) ");
		// The outer SELECT drops rows where no XML was chosen, so row[0] below is never null.
		sQuery.append(" ) WHERE  xml is not null ");
		
		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("xml", StringType.INSTANCE)
				.addScalar("iscancelamento", StringType.INSTANCE);
				
		if(empresaId != null) {
			qr.setParameter("empresaId", empresaId);
		}
		if(dtVendaInicio != null && dtVendaFim != null) {
			qr.setParameter("dtVendaInicio", DateUtil.getStringDate(DateUtil.inicioFecha(dtVendaInicio), "dd/MM/yyyy HH:mm"));
			qr.setParameter("dtVendaFim", DateUtil.getStringDate(DateUtil.fimFecha(dtVendaFim), "dd/MM/yyyy HH:mm"));
		}
		if(estadosId != null) {
			qr.setParameterList("estadosId", estadosId);
		}
		List<Object[]> resultList = qr.list();
		
		List<Map<String, String>> mappedResults = new ArrayList<>();

		for (Object[] row : resultList) {
			Map<String, String> rowMap = new HashMap<>();
			// Both columns are always non-null, XML by the outer filter and the flag by the CASE,
			// so toString cannot fail here.
			rowMap.put("xml", row[0].toString());
			rowMap.put("isCancelamento", row[1].toString());
			mappedResults.add(rowMap);
		}

		return mappedResults;
	}
			
	
	@Override
	public BPe getBPe(Integer bpeId) {
		// Session.get returns null when no BPe has this id.
		return (BPe) getSession().get(BPe.class, bpeId);
	}

	/**
	 * Returns the newest active BPe row without an event type for the ticket, by highest id, or
	 * null when there is none; setMaxResults(1) lets uniqueResult work when several rows match.
	 */
	@Override
	public BPe buscarBPe(Long boletoId) {
		return (BPe) getSession()
				.createQuery("from BPe b where b.boleto.boletoId = :boletoId and b.tipoEvento is null and b.activo = :activo order by b.bpeId desc")
				.setLong("boletoId", boletoId)
				.setBoolean("activo", true)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * Same rule as the ticket-id lookup, matched on the BPe key instead.
	 */
	@Override
	public BPe buscarBPe(String chBPe) {
		return (BPe) getSession()
				.createQuery("from BPe b where b.chBPe = :chBPe and b.tipoEvento is null and b.activo = :activo order by b.bpeId desc")
				.setString("chBPe", chBPe)
				.setBoolean("activo", true)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * A ticket without a BPe number returns null without a query. The match goes by number and
	 * series on any ticket, not by ticket id; a null series compares unknown in the query, so it
	 * finds no row.
	 */
	@Override
	public BPe buscarBPe(Boleto boleto) {
		if (boleto.getNumBpe() == null) {
			return null;
		}
		return (BPe) getSession()
				.createQuery("from BPe b where b.boleto.numBpe = :numBpe and b.boleto.numserieBpe = :numserieBpe and b.tipoEvento is null "
						+ "and b.activo = :activo order by b.bpeId desc")
				.setString("numBpe", boleto.getNumBpe())
				.setString("numserieBpe", boleto.getNumserieBpe())
				.setBoolean("activo", true)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * Returns the newest active event row, one with an event type, for the ticket, or null.
	 */
	@Override
	public BPe buscarEventoBPe(Long boletoId) {
		return (BPe) getSession()
				.createQuery("from BPe b where b.boleto.boletoId = :boletoId and b.tipoEvento is not null and b.activo = :activo order by b.bpeId desc")
				.setLong("boletoId", boletoId)
				.setBoolean("activo", true)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * Same as the ticket-id event lookup, matched on the BPe key.
	 */
	@Override
	public BPe buscarEventoBPe(String chBPe) {
		return (BPe) getSession()
				.createQuery("from BPe b where b.chBPe = :chBPe and b.tipoEvento is not null and b.activo = :activo order by b.bpeId desc")
				.setString("chBPe", chBPe)
				.setBoolean("activo", true)
				.setMaxResults(1)
				.uniqueResult();
	}

	/**
	 * Returns every active row with the key, the BPe and its events, oldest first by id; empty
	 * list when none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BPe> buscarListaBPe(String chBPe) {
		return getSession()
				.createQuery("from BPe b where b.chBPe = :chBPe and b.activo = :activo order by b.bpeId")
				.setString("chBPe", chBPe)
				.setBoolean("activo", true)
				.list();
	}

	/**
	 * Returns the active rows whose bpeEventoId points at the given id, oldest first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<BPe> buscarOrigemEventoBPe(Integer bpeId) {
		return getSession()
				.createQuery("from BPe b where b.bpeEventoId = :bpeId and b.activo = :activo order by b.bpeId")
				.setInteger("bpeId", bpeId)
				.setBoolean("activo", true)
				.list();
	}

	/**
	 * True only when the ticket has an active BPe without an event type; a ticket with only event
	 * rows gives false.
	 */
	@Override
	public boolean existeBPe(Long boletoId) {
		return buscarBPe(boletoId) != null;
	}

	/**
	 * Returns the ids of active BPe rows with status -1 or -2, the codes that
	 * definirBPeRejeitadoSefazReenvio sets, oldest first.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> getListaBPeContingencia() {
		return getSession()
				.createQuery("select b.bpeId from BPe b where b.codStat in (:pendentes) and b.activo = :activo order by b.bpeId")
				.setParameterList("pendentes", new String[] { "-1", "-2" })
				.setBoolean("activo", true)
				.list();
	}

	/**
	 * Reserves a BPe control row for the state, company, sale type and state registration; a null
	 * registration matches only rows whose registration is null. The lowest-id active row is read,
	 * then marked inactive by a bulk update. There are three outcomes:
	 * NumeroBPeNaoDisponivelException when no active row is found, null when the row was no longer
	 * active at update time, and the row otherwise.
	 */
	@Override
	public BPeControleDisponibilidade getDisponibilidade(String cveEstado, Integer empresaId, EnumTipoVendaBpeControleDisponibilidade tipoVenda,
			Integer inscricaoEstadualId) throws NumeroBPeNaoDisponivelException {
		Query query = getSession()
				.createQuery("from BPeControleDisponibilidade d where d.cveEstado = :cveEstado and d.empresaId = :empresaId and d.tipoVenda = :tipoVenda "
						+ "and d.activo = :activo and " + (inscricaoEstadualId == null ? "d.inscricaoestadualId is null" : "d.inscricaoestadualId = :inscricaoEstadualId")
						+ " order by d.bpeCtrlDispId")
				.setString("cveEstado", cveEstado)
				.setInteger("empresaId", empresaId)
				.setParameter("tipoVenda", tipoVenda)
				.setBoolean("activo", true)
				.setMaxResults(1);
		if (inscricaoEstadualId != null) {
			query.setInteger("inscricaoEstadualId", inscricaoEstadualId);
		}
		BPeControleDisponibilidade disponibilidade = (BPeControleDisponibilidade) query.uniqueResult();
		if (disponibilidade == null) {
			throw new NumeroBPeNaoDisponivelException();
		}

		// The number is taken only if it is still free when marked, so two sales never share it.
		int tomados = getSession()
				.createQuery("update BPeControleDisponibilidade d set d.activo = :tomado, d.fecmodif = :agora where d.bpeCtrlDispId = :id and d.activo = :activo")
				.setBoolean("tomado", false)
				.setTimestamp("agora", new Date())
				.setLong("id", disponibilidade.getBpeCtrlDispId())
				.setBoolean("activo", true)
				.executeUpdate();
		if (tomados == 0) {
			return null;
		}
		// The bulk update bypasses the session, so the returned entity still shows the active
		// state it had when it was read.
		return disponibilidade;
	}

	/**
	 * Picks the state registration for a company and state among rows with the given active flag,
	 * ordered by id; activo must not be null, since setBoolean unboxes it. When the decentralized
	 * feature is on, the first flagged row whose origin stop matches paradaId wins at once.
	 * Otherwise the first unflagged row is returned, or null. Example: rows 1 flagged for stop 9
	 * and 2 unflagged give 1 for stop 9 and 2 for stop 5.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public InscricaoEstadual getInscricaoEstadual(Empresa empresa, Integer estadoId, Boolean activo, Integer paradaId) {
		List<InscricaoEstadual> inscricoes = getSession()
				.createQuery("from InscricaoEstadual i where i.empresa.empresaId = :empresaId and i.estado.estadoId = :estadoId and i.activo = :activo "
						+ "order by i.inscricaoestadualId")
				.setInteger("empresaId", empresa.getEmpresaId())
				.setInteger("estadoId", estadoId)
				.setBoolean("activo", activo)
				.list();

		InscricaoEstadual inscricaoEstadual = null;
		boolean descentralizada = ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_HABILITA_IE_DESCENTRALIZADA.getDescricao());
		for (InscricaoEstadual inscricao : inscricoes) {
			boolean daOrigem = descentralizada && Boolean.TRUE.equals(inscricao.getIndHabilitaIEDescentralizada())
					&& inscricao.getOrigemIEDescentralizada() != null && inscricao.getOrigemIEDescentralizada().getParadaId().equals(paradaId);
			if (daOrigem) {
				return inscricao;
			}
			// Flagged rows are never used as the fallback, so with the feature off, or with no
			// matching stop, only unflagged rows can be returned.
			if (inscricaoEstadual == null && !Boolean.TRUE.equals(inscricao.getIndHabilitaIEDescentralizada())) {
				inscricaoEstadual = inscricao;
			}
		}
		return inscricaoEstadual;
	}
}
