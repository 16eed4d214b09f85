/*
 * Reads tickets, fiscal-printer records and RMD folios with Oracle SQL built as text. It maps the
 * rows into VOs for fiscal import, tax export records, RMD printing and the RDI report, and it
 * writes FISCAL_P2, FISCAL_F2, FOLIO_CONSUMO_RMD and the RMD columns of caja. Most methods run on
 * a Connection the caller owns: a private builder supplies the SQL, dates are bound as yyyyMMdd
 * text for datamov columns or as day-bounded date-time text or timestamps, and helpers fold the
 * rows into coupons, keyed totals or folios. Many methods log exceptions and return whatever they
 * had built. The RMD steps chain through buscarRegistroImpressaoBPR, gravarRMDBoleto and
 * cancelarRMDBoleto.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionManualFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SituacaoTributaria;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemFiscalVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import org.apache.commons.lang.StringUtils;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECF;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFBase;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionNaoFiscalVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCFC;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCCF;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoICF;
import java.util.HashMap;
import java.util.Map;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoPRC;
import org.hibernate.Session;
import org.hibernate.jdbc.Work;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoBPR;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoBPRBase;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoPAR;
import java.text.SimpleDateFormat;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoRMD;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoDBP;
import java.util.Iterator;
import java.util.Map.Entry;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqBPS;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoRMDTipoSeqDBP;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.DetalhadoRMD;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;
import java.sql.Timestamp;
import java.util.Arrays;
import org.apache.commons.lang.math.NumberUtils;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.DetalhadoFiscal;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.RdiValidacion;
import java.util.Collections;

/**
 * Spring registers this DAO under the bean name fiscalDAO. HibernateDaoSupport only supplies the
 * session factory; the queries themselves run as plain JDBC PreparedStatements or through the
 * project's NamedParameterStatement. A Connection passed in by a caller is never closed or
 * committed here, so that caller decides its lifetime and transaction. Only the P2/F2 inserts take
 * a connection of their own.
 */
@Repository("fiscalDAO")
@SuppressWarnings(value = "unchecked")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {
	
	private static final String DATE_FORMAT_FISCAL = "yyyyMMdd";
	private static final String DATE_FORMAT_DMY = "dd/MM/yyyy";
	private static final String CODIGO_INDICADOR_CONTR_PREVIDENCIARIA = "00000060";

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);
	
	/**
	 * Only gerarRegistroP2 and gerarRegistroF2 use this field. Each opens its own connection from
	 * it, commits or rolls back on that connection and closes it, independently of any Connection
	 * a caller holds.
	 */
	@Autowired
	private DataSource dataSource;
	
	/**
	 * Spring injects the bean named sessionFactory. HibernateDaoSupport keeps it so that
	 * getSessionFactory can return it, and buscarRegistroECFTipoPRC opens its own session from
	 * that factory.
	 */
	@Autowired
	public FiscalHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	// -1 or null selects every state
	private boolean isEstadoTodos(Integer estadoId) {
		// Every builder that appends a state condition and every binder that sets the matching
		// state parameter call this with the same id. The condition text and its placeholder
		// therefore appear or disappear together; changing only one side would make the bound
		// values no longer line up with the placeholders.
		if (estadoId != null && estadoId.intValue() != -1) {
			return false;
		}
		return true;
	}
	
	/**
	 * Lists tickets of one running company created from the start of dtDataSelecionada to the end
	 * of dtFim, optionally limited to one effective origin state. A ticket with a fiscal_r4 coupon
	 * yields one row per fiscal_r5 item; a ticket without one yields one row with null item
	 * columns. boletoHist only switches the source between caja and caja_hist. The caller owns
	 * connection, and the result keeps the query's order.
	 */
	@Override
	public List<ImportacionManualFiscalVO> buscaDatosFiscaisECFManual(Date dtDataSelecionada, Date dtFim, Integer idEmpresa, Integer idEstadoSelecionado, Connection connection, boolean boletoHist) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		StringBuilder sqls = new StringBuilder();
		sqls.append("select distinct ");
		sqls.append(" \t(case when r2.numserie20 is null then '' else r2.numserie20 end) || imp.numserie20 as numImpressora, ");
		// coo prefers the ticket's numfoliosistema. Only when that is null does it fall back to
		// the fiscal_r4 coo, or to '000001' when no fiscal_r4 row is linked to the ticket.
		sqls.append(" \tcoalesce(b.numfoliosistema, (case when r4.caja_id is null then '000001' else r4.coo end)) as coo, ");
		sqls.append("\tto_char(b.feccreacion, 'yyyymmdd') as dataEmissao, ");
		sqls.append("\tr4.cpfcnpjcliente as cnpjCliente, ");
		sqls.append("\tb.caja_id as boletoId, ");
		sqls.append("\tb.empresacorrida_id as empresaId, ");
		sqls.append("\tb.numseriepreimpresa as serie, ");
		sqls.append("    a.subserie as subSerie, ");
		sqls.append("    a.docfiscal as aidf, ");
		// Origin columns follow the active service alias when one matched: with s.aliasorigen_id
		// set, the alias stop's city and state replace the ticket's real origin. origenId and
		// origenUf both carry that city's codibge, and the destination columns below apply the
		// same rule with aliasdestino_id.
		sqls.append("\t(case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) as estadoIdOrigen, ");
		sqls.append("\t(case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as origenId, ");
		sqls.append("\t(case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as origenUf, ");
		sqls.append("\t(case when s.aliasdestino_id is null then ed.estado_id else eds.estado_id end) as estadoIdDestino, ");
		sqls.append("\t(case when s.aliasdestino_id is null then cd.codibge else cds.codibge end) as destinoId, ");
		sqls.append("\t(case when s.aliasdestino_id is null then cd.codibge else cds.codibge end) as destinoUf, ");
		sqls.append("\timp.numcnpj as cnpjImpressora, ");
		sqls.append("\timp.numserie as numpdv, ");
		sqls.append("\tr5.totparcial as repTributado, ");
		sqls.append("\tr5.imptotalliquido as valorItem, ");
		sqls.append("\tr5.tipopassagem as tipoPassagem, ");
		sqls.append("\tr5.numitem as numItem, ");
		sqls.append("\tr5.codproduto as codProduto, ");
		sqls.append("\timp.modelo as modeloImpressora, ");
		sqls.append("\tb.usuario_id as numCaixa, ");
		sqls.append("\tb.preciopagado as importetarifa, ");
		sqls.append("\tcs.descclase AS claseServicio, ");
		sqls.append("\ttranslate(imp.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		// icms takes the company tax row's value when that row exists and otherwise the alias
		// origin state's own icms column. Without an alias that state is null, so such a ticket
		// gets a null icms.
		sqls.append("    coalesce(ei.icms, eos.icms) as icms, ");
		sqls.append("    ei.porctributo as porctributo, ");
		// status is 'N' when the ticket is in state V or has no cancellation motive, and 'C' in
		// every other case. indcancelamento is copied unchanged from fiscal_r4 and is null when no
		// coupon is linked.
		sqls.append("\tcase when b.indstatusboleto = 'V' or b.motivocancelacion_id is null THEN 'N' ELSE 'C' END status, ");
		sqls.append("\tr4.indcancelamento AS indcancelamento, ");
		sqls.append("\tb.preciopagado as valorTotal, ");
		// A charge stored as 0 is turned into null here. The VO therefore receives null rather
		// than zero for an absent boarding fee, toll, other charge or insurance, while nonzero
		// amounts pass through unchanged.
		sqls.append("    case b.importetaxaembarque when 0 then null else b.importetaxaembarque end as importetaxaembarque, ");
		sqls.append("    case b.importepedagio when 0 then null else b.importepedagio end as importepedagio, ");
		sqls.append("    case b.importeoutros when 0 then null else b.importeoutros end as importeoutros, ");
		sqls.append("    case b.importeseguro when 0 then null else b.importeseguro end as importeseguro ");
		// boletoHist only swaps the source table. Every other part of the query refers to alias b,
		// so both tables must expose the same columns for the rest of the text to stay valid.
		if (boletoHist) {
			sqls.append("from caja_hist b ");
		} else {
			sqls.append("from caja b ");			
		}
		sqls.append("  left join fiscal_r4 r4 on r4.caja_id = b.caja_id ");
		// fiscal_r5 rows are matched on serial, coo, datamov and contador of the coupon. A coupon
		// with three items therefore turns the ticket into three rows, while a ticket without a
		// fiscal_r4 row keeps a single row whose item columns are null.
		sqls.append("  left join fiscal_r5 r5 on r4.numserie20 = r5.numserie20 and r4.coo = r5.coo and r4.datamov = r5.datamov and r4.contador = r5.contador ");
		sqls.append("  left join fiscal_impressora imp on imp.numserie = b.serieimpfiscal ");
		// fiscal_r2 is matched by printer serial and by the ticket's creation day formatted as
		// YYYYMMDD, which is the same text form that datamov holds, so one reduction row per
		// printer and day can attach.
		sqls.append("  left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(b.feccreacion, 'YYYYMMDD') ");
		sqls.append("  left join clase_servicio cs on cs.claseservicio_id = b.claseservicio_id ");
		sqls.append("  join marca m on b.marca_id = m.marca_id ");
		sqls.append("  join empresa e on e.empresa_id = m.empresa_id ");
		sqls.append("  left join aidf a on a.aidf_id = b.aidf_id ");
		sqls.append("  join punto_venta pv on pv.puntoventa_id = b.puntoventa_id ");
		sqls.append("  join ciudad ce on ce.ciudad_id = e.ciudad_id ");
		sqls.append("  join estado ee on ee.estado_id = ce.estado_id ");
		sqls.append("  join parada po on po.parada_id = b.origen_id ");
		sqls.append("  join ciudad co on co.ciudad_id = po.ciudad_id ");
		sqls.append("  join estado eo on eo.estado_id = co.estado_id ");
		sqls.append("  join parada pd on pd.parada_id = b.destino_id ");
		sqls.append("  join ciudad cd on cd.ciudad_id = pd.ciudad_id ");
		sqls.append("  join estado ed on ed.estado_id = cd.estado_id ");
		// An alias qualifies when it is specific to the ticket's run (corrida_id equal) or generic
		// (corrida_id null), shares origin, destination and route with the ticket, and is active.
		sqls.append("  left join alias_servico s on s.origen_id = b.origen_id ");
		sqls.append("                 and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) ");
		sqls.append("                 and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sqls.append("  left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sqls.append("  left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sqls.append("  left join estado eos on eos.estado_id = cos.estado_id ");
		sqls.append("  left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sqls.append("  left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sqls.append("  left join estado eds on eds.estado_id = cds.estado_id ");
		sqls.append("  left join estado ae on ae.estado_id = a.estado_id ");
		// The state registration is looked up for the effective origin state, which is the alias
		// origin state when an alias matched and the real origin state otherwise. Only active rows
		// qualify, and when none exists the left join leaves its columns null.
		sqls.append("  left join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		sqls.append("                 and ie.estado_id = (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) and ie.activo = 1 ");
		sqls.append("  left join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
		sqls.append("  left join estado eie on eie.estado_id = cie.estado_id ");
		// empresa_imposto is keyed by the company that runs the trip (empresacorrida_id), not by
		// the brand's company used for e, and it is matched on the same effective origin state as
		// the registration above.
		sqls.append("  left join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id ");
		sqls.append("                 and ei.estado_id = (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) and ei.activo = 1 ");
		// Two kinds of tickets qualify. The first is tipoventa 3 in state V or C that is not a
		// reprint. The second is tipoventa 12 or 18 in state E whose system folio equals the
		// preprinted folio.
		sqls.append("where ((b.tipoventa_id = 3 and b.indstatusboleto in ('V', 'C') and b.indreimpresion = 0) ");
		sqls.append("        or (b.tipoventa_id in (12,18) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
		// motivocancelacion_id 35 is excluded explicitly. The IS NULL branch is needed because
		// NULL <> 35 is not true in SQL, and without it every ticket with no cancellation motive
		// would be dropped.
		sqls.append("   and (b.motivocancelacion_id is null or b.motivocancelacion_id <> 35)  ");
		// The period arrives as dd/MM/yyyy HH:mm:ss text. The Java side appends 00:00:00 and
		// 23:59:59, so both end days are included up to their last second.
		sqls.append("   and b.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') and b.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sqls.append("   and b.empresacorrida_id = ? ");
		// The state filter and its placeholder are added only when a concrete state was chosen,
		// which matches the conditional setInt below; with all states the statement has three
		// parameters instead of four.
		sqls.append(isEstadoTodos(idEstadoSelecionado) ? "" : " and (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end)  = ? ");
		// Ordered by emission day, coo and printer model. dataEmissao is yyyymmdd text, so sorting
		// the text sorts by day.
		sqls.append("ORDER  BY dataEmissao, coo, modeloImpressora ");
		
		List<ImportacionManualFiscalVO> listManuais = new ArrayList<ImportacionManualFiscalVO>();
		// The code binds by index: the markers written as :DATE_INICIO and :DATE_FIM take
		// positions 1 and 2, the company position 3 and the optional state position 4.
		stmt = connection.prepareStatement(sqls.toString());
		// Rows are fetched from the driver 100 at a time. This changes only the number of round
		// trips, never the rows returned.
		stmt.setFetchSize(100);
		
		stmt.setString(1, DateUtil.getStringDate(dtDataSelecionada, "dd/MM/yyyy") + " 00:00:00");
		stmt.setString(2, DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
		
		stmt.setInt(3, idEmpresa);
		if (!isEstadoTodos(idEstadoSelecionado))
			stmt.setInt(4, idEstadoSelecionado);
		rset = stmt.executeQuery();
		
		while(rset.next()) {
			ImportacionManualFiscalVO item = new ImportacionManualFiscalVO();
			item.setNumImpressora(rset.getString("numImpressora"));
			item.setCoo(rset.getString("coo"));
			item.setBoletoId(rset.getLong("boletoId"));
			item.setEmpresaId(rset.getInt("empresaId"));
			item.setDataEmissao(rset.getString("dataEmissao"));
			item.setValorTotal(rset.getBigDecimal("valorTotal"));
			item.setNumItem(rset.getString("numItem"));
			item.setCodProduto(rset.getString("codProduto"));
			item.setNumpdv(rset.getString("numpdv"));
			item.setRepTributado(rset.getString("repTributado"));
			item.setTipoPassagem(rset.getString("tipoPassagem"));
			item.setValorItem(rset.getBigDecimal("valorItem"));
			item.setOrigenId(rset.getInt("origenId"));
			// getInt returns a primitive, so a null codibge reads as 0 and origenUf becomes the
			// text "0". The same applies to destinoUf below.
			Integer origenIbge = rset.getInt("origenUf");
			item.setOrigenUf(origenIbge == null ? null : origenIbge.toString());
			item.setDestinoId(rset.getInt("destinoId"));
			Integer destinoIbge = rset.getInt("destinoUf");
			item.setDestinoUf(destinoIbge == null ? null : destinoIbge.toString());
			item.setModeloImpressora(rset.getString("modeloImpressora"));
			item.setNumCaixa(rset.getString("numCaixa"));
			item.setStatus(rset.getString("status"));
			item.setSerie(rset.getString("serie"));
			item.setIcms(rset.getBigDecimal("icms"));
			item.setPorctributo(rset.getBigDecimal("porctributo"));
			item.setEstadoIdOrigen(rset.getInt("estadoIdOrigen"));
			item.setEstadoIdDestino(rset.getInt("estadoIdDestino"));
			item.setImportetaxaembarque(rset.getBigDecimal("importetaxaembarque"));
			item.setImportepedagio(rset.getBigDecimal("importepedagio"));
			item.setImporteoutros(rset.getBigDecimal("importeoutros"));
			item.setImporteseguro(rset.getBigDecimal("importeseguro"));
			item.setSubSerie(rset.getString("subSerie"));
			item.setAidf(rset.getString("aidf"));
			item.setClaseServicio(rset.getString("claseServicio"));
			listManuais.add(item);	
		}
		return listManuais;
	}
	
	/**
	 * Builds the pending reduction-Z query. It keeps active fiscal_r2 reductions in the period
	 * whose fiscal_r3 totals are the CANCELADO or DESCONTO situation and whose printer has
	 * fiscal_r4 coupons on that day, and pairs each with the previous reduction's totgeral as
	 * gtInicial. Placeholders, in order: company for the registration subquery, start and end
	 * datamov, company, and the state when isEstadoTodos is false.
	 */
	private String sqlFiscaisReducaoZPendencia(boolean isEstadoTodos) {

		StringBuilder sqls = new StringBuilder();
		sqls.append("SELECT r2.datamov              AS datamov, ");
		sqls.append("       r2.numreducoes          AS numreducoes, ");
		sqls.append("       r2.crz                  AS crz, ");
		sqls.append("       r2.numserie20           AS numserie20, ");
		sqls.append("       r2.coo                  AS coo, ");
		sqls.append("       r2.cro                  AS cro, ");
		sqls.append("       r2.cooinicial           AS cooinicial, ");
		sqls.append("       r2.coofinal             AS coofinal, ");
		sqls.append("       r2.vendabrutadiaria     AS vendabrutadiaria, ");
		sqls.append("       r2.datareducao          AS datareducao, ");
		sqls.append("       r2.horareducao          AS horareducao, ");
		sqls.append("       r3.totparcial           AS aliquota, ");
		sqls.append("       r3.valoracumulado       AS imposto, ");
		sqls.append("       ifi.numserie            AS numpdv, ");
		// TRANSLATE maps space to space and drops '/', '-' and '.', so for example
		// '12.345.678/0001-99' is returned as '12345678000199'.
		sqls.append("       TRANSLATE(t2.cnpj, ' / - . ', ' ') AS cnpj,");
		sqls.append("       r2.totgeral             AS gtFinal, ");
		sqls.append("       anterior.totgeral       AS gtInicial, ");
		// 'Can-T' and 'DT' are matched here as literal texts, while the WHERE filter below uses
		// the SituacaoTributaria values. Any totparcial matching neither literal gets an empty
		// status.
		sqls.append("       CASE WHEN r3.totparcial = 'Can-T' THEN 'CANCELADO' ");
		sqls.append("           WHEN r3.totparcial = 'DT' THEN 'DESCONTO' ELSE '' END AS status ");
		sqls.append("FROM   fiscal_r2 r2 ");
		sqls.append("       inner join fiscal_impressora ifi ");
		sqls.append("              ON ifi.numserie20 = r2.numserie20 ");
		sqls.append("       inner join fiscal_r3 r3 ");
		sqls.append("               ON r3.crz = r2.crz ");
		sqls.append("                  AND r2.numserie20 = r3.numserie20 ");
		sqls.append("                  AND r3.datamov = r2.datamov ");
		sqls.append("                  AND r3.fiscalimpressora_id = ifi.fiscalimpressora_id ");
		sqls.append("       inner join fiscal_t2 t2 ");
		sqls.append("              ON ifi.fiscalimpressora_id = t2.fiscalimpressora_id ");
		// A printer belongs to the company when its t2.cnpj equals the company's cnpjnumero, or
		// when it equals the cleaned CNPJ of any active state registration of the company bound as
		// the first parameter.
		sqls.append("       inner join empresa e ON ( t2.cnpj = e.cnpjnumero  ) or ");
		sqls.append("             ( t2.cnpj in  ");
		sqls.append("              (select TRANSLATE(cnpj, ' / - . ', ' ') from inscricao_estadual where empresa_id = ? and activo = 1 )) ");
		sqls.append("       inner join inscricao_estadual ie ON e.empresa_id = ie.empresa_id, ");
		// anterior is an unfiltered second pass over fiscal_r2. It is joined through the WHERE
		// clause, so it behaves like an inner join on the predecessor reduction.
		sqls.append("       (SELECT numserie20, crz, totgeral ");
		sqls.append("        FROM   fiscal_r2) anterior ");
		sqls.append("WHERE  r2.datamov BETWEEN ? AND ? ");
		sqls.append("       AND r2.activo = 1 ");
		sqls.append("       AND e.empresa_id = ? ");
		// The state restriction applies to the company's registrations, not to the printer. With
		// several registrations, a printer passes when any registration of the company is in that
		// state.
		sqls.append(isEstadoTodos ? "" : " AND ie.estado_id = ? ");
		sqls.append("       AND r3.totparcial IN (");
		sqls.append("'" + SituacaoTributaria.CANCELADO.getValue() + "'").append(", ");
		sqls.append("'" + SituacaoTributaria.DESCONTO.getValue() + "'").append(")");
		sqls.append("       AND anterior.numserie20 = r2.numserie20 ");
		// r2.crz - 1 forces Oracle to convert crz to a number, and the text anterior.crz is
		// converted for the comparison. A crz of '0042' therefore finds a predecessor stored as
		// '0041'.
		sqls.append("       AND anterior.crz = r2.crz - 1 ");
		// A pending reduction needs at least one fiscal_r4 coupon for the same printer and day.
		// MAX returns null when there are no rows, which turns the scalar subquery into a plain
		// existence test.
		sqls.append("       AND (SELECT MAX(fiscalr4_id) FROM fiscal_r4 r4 WHERE r4.numserie20 = r2.numserie20 ");
		sqls.append("                      AND r4.datamov = r2.datamov) IS NOT NULL ");
		// GROUP BY lists every selected column, so it only collapses identical rows, such as the
		// copies produced when the company has several registrations joined through ie.
		sqls.append("GROUP  BY r2.datamov, ");
		sqls.append("          r2.numreducoes, ");
		sqls.append("          r2.crz, ");
		sqls.append("          r2.numserie20, ");
		sqls.append("          r2.coo, ");
		sqls.append("          r2.cro, ");
		sqls.append("          r2.cooinicial, ");
		sqls.append("          r2.coofinal, ");
		sqls.append("          r2.vendabrutadiaria, ");
		sqls.append("          r2.datareducao, ");
		sqls.append("          r2.horareducao, ");
		sqls.append("          r3.totparcial, ");
		sqls.append("          r3.valoracumulado, ");
		sqls.append("          ifi.numserie, ");
		sqls.append("          t2.cnpj, ");
		sqls.append("          r2.totgeral, ");
		sqls.append("          anterior.totgeral ");
		// Ordered by day, serial and crz, and within one reduction by totparcial descending, so
		// the totals of one reduction arrive together.
		sqls.append("ORDER  BY r2.datamov, ");
		sqls.append("          numserie20, ");
		sqls.append("          crz, ");
		sqls.append("          r2.numreducoes, ");
		sqls.append("          r3.totparcial desc ");

		return sqls.toString();
	}

	/**
	 * The counterpart of the pending query, with the same joins and placeholder order. It keeps
	 * reductions whose totals are anything other than NAO_FISCAL and whose printer has no
	 * fiscal_r4 coupon that day, and labels every row 'INCONSISTENTE'.
	 */
	private String sqlFiscaisReducaoZPendenciaInconcistencias(boolean isEstadoTodos) {

		StringBuilder sqls = new StringBuilder();
		sqls.append("SELECT r2.datamov              AS datamov, ");
		sqls.append("       r2.numreducoes          AS numreducoes, ");
		sqls.append("       r2.crz                  AS crz, ");
		sqls.append("       r2.numserie20           AS numserie20, ");
		sqls.append("       r2.coo                  AS coo, ");
		sqls.append("       r2.cro                  AS cro, ");
		sqls.append("       r2.cooinicial           AS cooinicial, ");
		sqls.append("       r2.coofinal             AS coofinal, ");
		sqls.append("       r2.vendabrutadiaria     AS vendabrutadiaria, ");
		sqls.append("       r2.datareducao          AS datareducao, ");
		sqls.append("       r2.horareducao          AS horareducao, ");
		sqls.append("       r3.totparcial           AS aliquota, ");
		sqls.append("       r3.valoracumulado       AS imposto, ");
		sqls.append("       ifi.numserie            AS numpdv, ");
		// Here cnpj is returned as stored in fiscal_t2, without the TRANSLATE cleanup that the
		// pending query applies.
		sqls.append("       t2.cnpj                 AS cnpj,");
		sqls.append("       r2.totgeral             AS gtFinal, ");
		sqls.append("       anterior.totgeral       AS gtInicial, ");
		sqls.append("       'INCONSISTENTE' AS status ");
		sqls.append("FROM   fiscal_r2 r2 ");
		sqls.append("       inner join fiscal_impressora ifi ");
		sqls.append("              ON ifi.numserie20 = r2.numserie20 ");
		sqls.append("       inner join fiscal_r3 r3 ");
		sqls.append("               ON r3.crz = r2.crz ");
		sqls.append("                  AND r2.numserie20 = r3.numserie20 ");
		sqls.append("                  AND r3.datamov = r2.datamov ");
		sqls.append("                  AND r3.fiscalimpressora_id = ifi.fiscalimpressora_id ");
		sqls.append("       inner join fiscal_t2 t2 ");
		sqls.append("              ON ifi.fiscalimpressora_id = t2.fiscalimpressora_id ");
		sqls.append("       inner join empresa e ON ( t2.cnpj = e.cnpjnumero ) or ");
		sqls.append("             ( t2.cnpj in  ");
		sqls.append("              (select TRANSLATE(cnpj, ' / - . ', ' ') from inscricao_estadual where empresa_id = ? and activo = 1 )) ");
		sqls.append("       inner join inscricao_estadual ie ON e.empresa_id = ie.empresa_id, ");
		sqls.append("       (SELECT numserie20, crz, totgeral ");
		sqls.append("        FROM   fiscal_r2) anterior ");
		sqls.append("WHERE  r2.datamov BETWEEN ? AND ? ");
		sqls.append("       AND r2.activo = 1 ");
		sqls.append("       AND e.empresa_id = ? ");
		sqls.append(isEstadoTodos ? "" : " AND ie.estado_id = ? ");
		sqls.append("       AND r3.totparcial  not in (");
		sqls.append("'" + SituacaoTributaria.NAO_FISCAL.getValue() + "'").append(")");
		sqls.append("       AND anterior.numserie20 = r2.numserie20 ");
		sqls.append("       AND anterior.crz = r2.crz - 1 ");
		sqls.append("       AND (SELECT MAX(fiscalr4_id) FROM fiscal_r4 r4 WHERE r4.numserie20 = r2.numserie20 ");
		// IS NULL here is the exact negation of the pending query's IS NOT NULL test. For a given
		// printer and day, a reduction can pass the fiscal_r4 condition of only one of the two
		// queries.
		sqls.append("                      AND r4.datamov = r2.datamov) IS NULL ");
		sqls.append("GROUP  BY r2.datamov, ");
		sqls.append("          r2.numreducoes, ");
		sqls.append("          r2.crz, ");
		sqls.append("          r2.numserie20, ");
		sqls.append("          r2.coo, ");
		sqls.append("          r2.cro, ");
		sqls.append("          r2.cooinicial, ");
		sqls.append("          r2.coofinal, ");
		sqls.append("          r2.vendabrutadiaria, ");
		sqls.append("          r2.datareducao, ");
		sqls.append("          r2.horareducao, ");
		sqls.append("          r3.totparcial, ");
		sqls.append("          r3.valoracumulado, ");
		sqls.append("          ifi.numserie, ");
		sqls.append("          t2.cnpj, ");
		sqls.append("          r2.totgeral, ");
		sqls.append("          anterior.totgeral ");
		sqls.append("ORDER  BY r2.datamov, ");
		sqls.append("          numserie20, ");
		sqls.append("          crz, ");
		sqls.append("          r2.numreducoes, ");
		sqls.append("          r3.totparcial desc ");
		
		return sqls.toString();
	}

	/**
	 * Builds the regular reduction-Z query. It returns every non-NAO_FISCAL fiscal_r3 total of
	 * active fiscal_r2 reductions in the period with positive daily gross sales, labelled
	 * 'NORMAL', each paired with its predecessor's totgeral as gtInicial. The placeholder order is
	 * the same as in the pending builders.
	 */
	private String sqlFiscaisReducaoZ(boolean isEstadoTodos)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT r2.datamov              AS datamov, ");
		sql.append("       r2.numreducoes          AS numreducoes, ");
		sql.append("       r2.crz                  AS crz, ");		
		sql.append("       r2.numserie20           AS numserie20, ");
		sql.append("       r2.coo                  AS coo, ");
		sql.append("       r2.cro                  AS cro, ");
		sql.append("       r2.cooinicial           AS cooinicial, ");
		sql.append("       r2.coofinal             AS coofinal, ");
		sql.append("       r2.vendabrutadiaria     AS vendabrutadiaria, ");
		sql.append("       r2.datareducao          AS datareducao, ");
		sql.append("       r2.horareducao          AS horareducao, ");
		sql.append("       r3.totparcial           AS aliquota, ");
		sql.append("       r3.valoracumulado       AS imposto, ");
		sql.append("       ifi.numserie            AS numpdv, ");
		sql.append("       t2.cnpj                 AS cnpj,");
		sql.append("       r2.totgeral             AS gtFinal, ");
		sql.append("       anterior.totgeral       AS gtInicial, ");
		sql.append("       'NORMAL' AS status ");
		sql.append("FROM   fiscal_r2 r2 ");
		sql.append("       inner join fiscal_impressora ifi ");
		sql.append("              ON ifi.numserie20 = r2.numserie20 ");
		sql.append("       inner join fiscal_r3 r3 ");
		sql.append("               ON r3.crz = r2.crz ");
		sql.append("                  AND r2.numserie20 = r3.numserie20 ");
		sql.append("                  AND r3.datamov = r2.datamov ");
		sql.append("                  AND r3.fiscalimpressora_id = ifi.fiscalimpressora_id ");
		sql.append("       inner join fiscal_t2 t2 ");
		sql.append("              ON ifi.fiscalimpressora_id = t2.fiscalimpressora_id ");
		sql.append("       inner join empresa e ON ( t2.cnpj  = e.cnpjnumero ) or ");
		sql.append("             (t2.cnpj in  ");
		sql.append("              (select TRANSLATE(cnpj, ' / - . ', ' ') from inscricao_estadual where empresa_id = ? and activo = 1 )) ");
		sql.append("       inner join inscricao_estadual ie ON e.empresa_id = ie.empresa_id, ");
		// This version of anterior also exposes datamov, which the day condition below needs.
		sql.append("       (SELECT numserie20, datamov, crz, totgeral ");
		sql.append("        FROM   fiscal_r2) anterior ");
		sql.append("WHERE  r2.datamov BETWEEN ? AND ? ");		
		sql.append("       AND r2.activo = 1 ");	
		sql.append("       AND e.empresa_id = ? ");
		sql.append( isEstadoTodos ? "" :
		 " AND ie.estado_id = ? "
		);
		sql.append("       AND r3.totparcial  not in (");
		sql.append("'" + SituacaoTributaria.NAO_FISCAL.getValue()  + "'").append(")");
		sql.append("       AND anterior.numserie20 = r2.numserie20 ");
		// The previous reduction is the one with crz minus 1 on the same or an earlier datamov.
		// When that counter is missing, the inner-style join drops the row entirely.
		sql.append("       AND anterior.datamov <= r2.datamov ");
		// to_number on both sides makes the predecessor test numeric, so crz '0100' matches an
		// anterior crz of '0099' no matter how the text is padded.
		sql.append("       AND to_number(anterior.crz) = to_number(r2.crz) - 1 ");
		// Reductions with zero or negative vendabrutadiaria are left out of the normal list.
		sql.append("       AND r2.vendabrutadiaria > 0 ");
		sql.append("GROUP  BY r2.datamov, ");
		sql.append("          r2.numreducoes, ");
		sql.append("          r2.crz, ");
		sql.append("          r2.numserie20, ");
		sql.append("          r2.coo, ");
		sql.append("          r2.cro, ");
		sql.append("          r2.cooinicial, ");
		sql.append("          r2.coofinal, ");
		sql.append("          r2.vendabrutadiaria, ");
		sql.append("          r2.datareducao, ");
		sql.append("          r2.horareducao, ");
		sql.append("          r3.totparcial, ");
		sql.append("          r3.valoracumulado, ");
		sql.append("          ifi.numserie, ");
		sql.append("          t2.cnpj, ");
		sql.append("          r2.totgeral, ");
		sql.append("          anterior.totgeral ");
		sql.append("ORDER  BY r2.datamov, ");
		sql.append("          numserie20, ");
		sql.append("          crz, ");
		sql.append("          r2.numreducoes, ");
		sql.append("          r3.totparcial desc ");
    	return sql.toString();
	}

	/**
	 * With isPendencias, the result is the pending rows followed by the inconsistent rows, each
	 * part in its own query order; otherwise only the normal query runs. estadoId decides both the
	 * SQL text and its binding through isEstadoTodos, so the two always agree.
	 */
	@Override
	public List<ImportacionFiscalReducaoZVO> buscaDatosFiscaisReducaoZ(final Date inicio, final Date fim,
			final Integer empresaId, final Integer estadoId, boolean isPendencias, Connection connection)
			throws SQLException {
		if (isPendencias) {
			List<ImportacionFiscalReducaoZVO> list = new ArrayList<ImportacionFiscalReducaoZVO>();
			list.addAll(montarItensReducaoZ(inicio, fim, empresaId, estadoId,
					sqlFiscaisReducaoZPendencia(isEstadoTodos(estadoId)), connection));
			list.addAll(montarItensReducaoZ(inicio, fim, empresaId, estadoId,
					sqlFiscaisReducaoZPendenciaInconcistencias(isEstadoTodos(estadoId)),
					connection));
			return list;
		} else {
			return montarItensReducaoZ(inicio, fim, empresaId, estadoId,
					sqlFiscaisReducaoZ(isEstadoTodos(estadoId)), connection);
		}
	}

	/**
	 * Runs one of the three reduction-Z texts and maps every row to an
	 * ImportacionFiscalReducaoZVO. Counters such as crz, coo and cro stay text, and amounts are
	 * read as BigDecimal. Binding is positional, so sql must have the placeholder layout the three
	 * builders share.
	 */
	private List<ImportacionFiscalReducaoZVO> montarItensReducaoZ(final Date inicio, final Date fim, 
			final Integer empresaId, final Integer estadoId, String sql, Connection connection)
			throws SQLException {
		
		List<ImportacionFiscalReducaoZVO> listRedZ = new ArrayList<ImportacionFiscalReducaoZVO>();
		ImportacionFiscalReducaoZVO item;
		
		// The statement is prepared on the caller's connection and stays with it after the method
		// returns.
		final PreparedStatement stmt = connection.prepareStatement(sql);
		stmt.setFetchSize(100);
		// empresa of the inscricao_estadual subquery, then the period, the empresa and, optionally, the estado
	    int idx = 1;
	    stmt.setInt(idx++, empresaId);
	    // The period is bound as yyyyMMdd text because datamov is compared with BETWEEN as text.
	    // Fixed-width digits make text order equal day order, for example '20240105' < '20240131'.
	    stmt.setString(idx++, (DateUtil.getStringDate(inicio, "yyyyMMdd")));
	    stmt.setString(idx++, (DateUtil.getStringDate(fim, "yyyyMMdd")));
	    stmt.setInt(idx++, empresaId);
		
		if (!isEstadoTodos(estadoId))
			stmt.setInt(idx++, estadoId);
		
		ResultSet rset = stmt.executeQuery();
		
		// Each row becomes a new VO in query order, and an empty result gives an empty list.
		while(rset.next()) {
			item = new ImportacionFiscalReducaoZVO();
			item.setDatamov(rset.getString("datamov"));
			item.setNumreducoes(rset.getString("numreducoes"));
			item.setCrz(rset.getString("crz"));
			item.setNumserie20(rset.getString("numserie20"));
			item.setCoo(rset.getString("coo"));
			item.setCro(rset.getString("cro"));
			item.setCooinicial(rset.getString("cooinicial"));
			item.setCoofinal(rset.getString("coofinal"));
			item.setVendabrutadiaria(rset.getBigDecimal("vendabrutadiaria"));
			item.setDatareducao(rset.getString("datareducao"));
			item.setHorareducao(rset.getString("horareducao"));
			item.setAliquota(rset.getString("aliquota"));
			item.setImposto(rset.getBigDecimal("imposto"));
			item.setNumpdv(rset.getString("numpdv"));
			item.setCnpj(rset.getString("cnpj"));
			item.setGtFinal(rset.getBigDecimal("gtFinal"));
			item.setGtInicial(rset.getBigDecimal("gtInicial"));
			item.setStatus(rset.getString("status"));
			listRedZ.add(item);
		}
		
		return listRedZ;
	}

	/**
	 * Builds the cancelled-coupon query. For each cancelled row caj, it finds the matching sale
	 * row cajb and that sale's fiscal_r4 coupon, which must still be flagged indcancelamento 'N',
	 * and lists the coupon's items. Named parameters are DATE_INICIO, DATE_FIM, EMPRESA_ID and,
	 * unless all states are selected, ESTADO_ID.
	 */
	private String sqlFiscaisECFCancelados(boolean isEstadoTodos, boolean isBoletoHist)
	{
		StringBuilder sql = new StringBuilder();
    	sql.append("SELECT DISTINCT r4.numserie20 as numImpressora, ");
    	sql.append("\t\t   r4.coo as coo, ");
    	sql.append("\t       r4.imptotalliquido as valorTotal, ");
    	sql.append("\t       r4.datamov as dataEmissao, ");
    	sql.append("\t       r4.cpfcnpjcliente as cnpjCliente, ");
    	sql.append("\t       r4.boleto_id as boletoId, ");
    	sql.append("\t       me.empresa_id as empresaId, ");
    	sql.append("\t       co.codibge as origenId, ");
    	sql.append("           eo.codibge as origenUf, ");
    	sql.append("           cd.codibge as destinoId, ");
    	sql.append("           ed.codibge as destinoUf, ");
    	sql.append("\t       fi.numcnpj as cnpjImpressora, ");
    	sql.append("           fi.numserie as numpdv, ");
    	sql.append("\t       r5.totparcial as repTributado, ");
    	sql.append("\t       r5.imptotalliquido as valorItem, ");
    	sql.append("\t       r5.tipopassagem as tipoPassagem, ");
    	sql.append("\t       r5.numitem as numItem, ");
    	sql.append("           r5.codproduto as codProduto, ");
    	sql.append("\t       fi.modelo as modeloImpressora, ");
    	sql.append("           r4.usuario_id as numCaixa, ");
    	sql.append("           cajb.preciopagado as importetarifa, ");
    	sql.append("\t       cajb.importetaxaembarque as importetaxaembarque, ");
    	sql.append("\t       cajb.importepedagio as importepedagio, ");
    	sql.append("\t       cajb.importeseguro as importeseguro, ");
    	// status is the fixed 'C'. valorMulta comes from an evento_extra of type 42 tied to the
    	// coupon's ticket and is null when there is none.
    	sql.append("           'C' as status, ");
    	sql.append("           cajb.motivocancelacion_id as motivocancelacion, ");
    	sql.append("           ee.impingreso as valorMulta, ");
    	sql.append("\t       cs.descclase as claseServicio, ");
    	sql.append("           translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf ");
		sql.append(" FROM ");
		// The same table, caja or caja_hist, serves both the cancelled side caj and the sale side
		// cajb.
		if (isBoletoHist)
			sql.append(" caja_hist caj ");
		else
			sql.append(" caja caj ");
		sql.append(" INNER JOIN ");
		if (isBoletoHist)
			sql.append(" caja_hist cajb ");
		else
			sql.append(" caja cajb ");
		// The sale row is matched field by field. feccorrida and numasiento get explicit both-null
		// branches because two NULLs never compare equal in SQL, and rows with null values there
		// would otherwise find no sale.
		sql.append("\t\t   on (((cajb.feccorrida = caj.feccorrida) or (cajb.feccorrida is null and caj.feccorrida is null)) ");
		sql.append("                 and ((cajb.numasiento = caj.numasiento) or (cajb.numasiento is null and caj.numasiento is null)) ");
		sql.append("                 and cajb.numfoliosistema = caj.numfoliosistema and cajb.origen_id = caj.origen_id and cajb.destino_id=caj.destino_id ");
		// An ordinary sale must be in state V, or in state T when it is not a reprint. For types
		// 5, 12, 18, 81, 41 and 49 the sale must be in state E.
		sql.append("                 and ((cajb.tipoventa_id not in (5,12,18,81,41,49) ");
		sql.append("                 and (cajb.indstatusboleto = 'V' or (cajb.indstatusboleto = 'T' and cajb.indreimpresion=0) )) ");
		sql.append("                 or (cajb.tipoventa_id in (5,12,18,81,41,49) and cajb.indstatusboleto = 'E')) ) ");
    	sql.append("           INNER JOIN fiscal_r4 r4 on r4.caja_id =  cajb.caja_id ");
    	sql.append("\t       LEFT JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 and r4.coo = r5.coo ");
    	sql.append("                 and r4.datamov = r5.datamov and r4.contador = r5.contador ");
    	sql.append("           INNER JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 ");
    	sql.append("           INNER JOIN marca me ON me.marca_id = cajb.marca_id ");
    	sql.append("\t       INNER JOIN clase_servicio cs ON cs.claseservicio_id = cajb.claseservicio_id ");
    	sql.append("\t       LEFT JOIN evento_extra ee on ee.boleto_id = r4.boleto_id and ee.tipoeventoextra_id in (42) ");
    	// Only generic aliases (corrida_id null) are considered, and the alias destination is
    	// compared with caj.destino_id. coalesce then prefers the alias stop over the ticket stop
    	// for both origin and destination.
    	sql.append("           LEFT JOIN alias_servico ase ON ase.origen_id = cajb.origen_id ");
    	sql.append("                 and ase.destino_id = caj.destino_id and ase.ruta_id = cajb.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
    	sql.append("           INNER JOIN parada o ON coalesce(ase.aliasorigen_id, cajb.origen_id) = o.parada_id ");
    	sql.append("           INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
    	sql.append("           INNER JOIN estado eo ON eo.estado_id = co.estado_id ");
    	sql.append("           INNER JOIN parada d ON coalesce(ase.aliasdestino_id, cajb.destino_id) = d.parada_id ");
    	sql.append("           INNER JOIN ciudad cd ON d.ciudad_id = cd.ciudad_id ");
    	sql.append("           INNER JOIN estado ed ON ed.estado_id = cd.estado_id ");
    	// The period and the cancellation conditions apply to the cancelled row caj, while the
    	// company comes from the sale's brand and the state from the alias-aware origin.
    	sql.append(" WHERE caj.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') and caj.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
    	sql.append("           and me.empresa_id = :EMPRESA_ID ");
    	sql.append( isEstadoTodos ? "" :
    		" AND eo.estado_id = :ESTADO_ID ");
    	// Only the six listed motive ids count as cancellations here; any other motive leaves the
    	// row out.
    	sql.append("           and caj.motivocancelacion_id IN (31,32,10,37,99,36) ");
    	sql.append("           and caj.indcancelacion = 1 ");
    	sql.append("           and caj.indstatusboleto = 'C' ");
    	// Coupons already marked as cancelled in fiscal_r4 are excluded, as are tickets with a
    	// num_bpe.
    	sql.append("           and r4.indcancelamento = 'N' ");
    	sql.append("           and caj.num_bpe is null ");
    	// Sorted by coupon day, serial, coo and item. This keeps each coupon's items consecutive,
    	// as the grouping in montarItensECF requires.
    	sql.append("\t\tORDER BY r4.datamov, ");
    	sql.append("\t\t   r4.numserie20, ");
    	sql.append("\t\t   r4.coo, ");
    	sql.append("\t\t   r5.numitem ");
    	return sql.toString();
	}

	/**
	 * Builds the regular ECF query. It selects active tickets with a fiscal printer serial and no
	 * num_bpe, created in the period for the running company, together with their fiscal_r4 coupon
	 * items when a coupon exists. Origin and destination follow an active alias when one matches.
	 * The named parameters are the same as in the cancelled query.
	 */
	private String sqlFiscaisECF(boolean isEstadoTodos, boolean isBoletoHist)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("select distinct ");
		// When the printer has no fiscal_r2 row on the ticket's day, the serial is prefixed with
		// 'X'. Otherwise the CASE yields '', which Oracle treats as NULL, and || returns the
		// serial alone.
		sql.append(" \t(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as numImpressora, ");
		// Tickets without a linked fiscal_r4 coupon get coo '000001'.
		sql.append(" \t(case when r4.caja_id is null then '000001' else r4.coo end) as coo, ");
		sql.append("\tr4.imptotalliquido as valorTotal, ");
		sql.append("\tto_char(c.feccreacion, 'yyyymmdd') as dataEmissao, ");
		sql.append("\tr4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("\tc.caja_id as boletoId, ");
		sql.append("\t(case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as origenId, ");
		sql.append("\t(case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as origenUf, ");
		sql.append("\t(case when s.aliasdestino_id is null then cd.codibge else cds.codibge end) as destinoId, ");
		sql.append("\t(case when s.aliasdestino_id is null then cd.codibge else cds.codibge end) as destinoUf, ");
		sql.append("\timp.numcnpj as cnpjImpressora, ");
		sql.append("\timp.numserie as numpdv, ");
		sql.append("\tr5.totparcial as repTributado, ");
		sql.append("\tr5.imptotalliquido as valorItem, ");
		sql.append("\tr5.tipopassagem as tipoPassagem, ");
		sql.append("\tr5.numitem as numItem, ");
		sql.append("\tr5.codproduto as codProduto, ");
		sql.append("\timp.modelo as modeloImpressora, ");
		sql.append("\tc.usuario_id as numCaixa, ");
		sql.append("\tc.preciopagado as importetarifa, ");
		sql.append("\tc.importetaxaembarque as importetaxaembarque, ");
		sql.append("\tc.importepedagio as importepedagio, ");
		sql.append("\tc.importeseguro as importeseguro, ");
		sql.append("\tcs.descclase AS claseServicio, ");
		sql.append("\ttranslate(imp.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		// impostoEstado is the icms of the tax row for the effective origin state: the alias
		// origin state's row when an alias matched, the real origin state's row otherwise.
		sql.append("\t(case when s.aliasorigen_id is null then ei.icms else eis.icms end) as impostoEstado, ");
		sql.append("\t'N' as status, ");
		sql.append("\tr4.indcancelamento AS indcancelamento ");
		if (isBoletoHist)
			sql.append(" from caja_hist c ");
		else
			sql.append(" from caja c ");
		sql.append(" join ruta r on r.ruta_id = c.ruta_id ");
		sql.append(" join parada po on po.parada_id = c.origen_id ");
		sql.append(" join ciudad co on co.ciudad_id = po.ciudad_id ");
		sql.append(" join estado eo on eo.estado_id = co.estado_id ");
		sql.append(" join parada pd on pd.parada_id = c.destino_id ");
		sql.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id ");
		sql.append(" join estado ed on ed.estado_id = cd.estado_id ");
		// This inner join requires an active tax row for the real origin state, even when an alias
		// moves the effective origin to another state.
		sql.append(" join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id ");
		sql.append(" join fiscal_impressora imp on imp.numserie = c.serieimpfiscal ");
		sql.append(" left join clase_servicio cs on cs.claseservicio_id = c.claseservicio_id ");
		sql.append(" left join estado e on e.estado_id = imp.estadolocal_id ");
		// Unlike the cancelled query, run-specific aliases are also accepted here, as long as they
		// are active and match origin, destination and route.
		sql.append(" left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id and s.activo = 1 ");
		sql.append(" left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sql.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sql.append(" left join estado eos on eos.estado_id = cos.estado_id ");
		sql.append(" left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sql.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sql.append(" left join estado eds on eds.estado_id = cds.estado_id ");
		sql.append(" left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id ");
		sql.append(" left join fiscal_r4 r4 on r4.caja_id = c.caja_id ");
		sql.append(" left join fiscal_r5 r5 on r4.numserie20 = r5.numserie20 and r4.coo = r5.coo and r4.datamov = r5.datamov and r4.contador = r5.contador ");
		// fiscal_r2 is looked up per printer and creation day only to decide the 'X' prefix above.
		sql.append(" left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD') ");
		sql.append(" where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1 ");
		// This requires the tax row of the effective origin to exist and be active. When an alias
		// is used but its state has no tax row, the value is null, coalesce turns it into 0, and
		// the ticket is dropped.
		sql.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");
		sql.append(" and c.serieimpfiscal is not null ");
		sql.append(" and c.num_bpe is null ");
		// A ticket qualifies when it is a first print with no cancellation motive and a system
		// folio, or when it is a reprint in state E.
		sql.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		sql.append(" and c.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append(" and c.empresacorrida_id = :EMPRESA_ID ");
		// The origin-state filter is added together with the ESTADO_ID marker, which
		// montarItensECF binds only for a concrete state.
		sql.append( isEstadoTodos ? "" :
			" and ((case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) = :ESTADO_ID )");
		// montarItensECF closes a group at the first row whose VO differs from the current one,
		// and this order keeps one coupon's items next to each other.
		sql.append("order by dataEmissao, numImpressora, coo, numItem");
		
		return sql.toString();
	}

	/**
	 * Builds the discount pending query. It selects fiscal_r4 coupons of the company's tickets
	 * whose fiscal_r5 items carry a nonzero impdesconto, within a yyyyMMdd datamov range bound
	 * through STR_INICIO and STR_FIM. The state filter uses the city of the generic alias origin
	 * when there is one, and the ticket origin otherwise.
	 */
	private String sqlFiscaisECFPendenciasDesconto(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("	SELECT r4.numserie20 as numImpressora, ");
		sql.append("		   r4.coo as coo, ");
		sql.append("           r4.imptotalliquido as valorTotal, ");
		sql.append("           r4.datamov as dataEmissao, ");
		sql.append("		   r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("		   fi.numcnpj as cnpjImpressora, ");
		sql.append("           fi.numserie as numpdv, ");
		sql.append("		   r5.totparcial as repTributado, ");
		sql.append("		   r5.imptotalliquido as valorItem, ");
		sql.append("		   r5.tipopassagem as tipoPassagem, ");
		sql.append("		   r5.numitem as numItem, ");
		sql.append("		   r5.codproduto as codProduto, ");
		sql.append("		   fi.modelo as modeloImpressora, ");
		sql.append("		   r4.usuario_id as numCaixa, ");
		sql.append("           r5.impdesconto as desconto, ");
		sql.append("		   'DESCONTO' as status");
		sql.append("	FROM   fiscal_r4 r4 ");
		// This query reads boleto rather than caja, reaching the ticket through the coupon's
		// boleto_id.
		sql.append("	       INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("           INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("           LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("           INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("           INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("		   INNER JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		// The printer is a left join matched on both serial and the item's fiscalimpressora_id, so
		// its columns are null when the two disagree.
		sql.append("		   LEFT JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("   WHERE  r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("           AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		// impdesconto <> 0 keeps only items that carry a discount, so a coupon appears only with
		// those items.
		sql.append(" 	       AND r5.impdesconto <> 0 ");
		// GROUP BY covers every selected column, so it only merges identical rows.
		sql.append("	GROUP  BY r4.numserie20, r4.coo, r4.datamov, r4.cpfcnpjcliente, ");
        sql.append("       	   r4.imptotalliquido, fi.numcnpj, fi.numserie, r5.impdesconto, ");
        sql.append("		   r5.totparcial, r5.imptotalliquido, r5.tipopassagem, ");
		sql.append("		   r5.numitem, r5.codproduto, fi.modelo, r4.usuario_id ");
		sql.append("	ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");

		return sql.toString();
	}

	/**
	 * Lists the items of coupons flagged indcancelamento 'S' in the period, on days when the same
	 * printer recorded a 'Can-T' total in fiscal_r3. Each row's status is the literal 'CANCELADO'.
	 */
	private String sqlFiscaisECFPendenciasCancelado(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT  r4.numserie20 as numImpressora, ");
		sql.append("	    r4.coo as coo, ");
		sql.append("        r4.imptotalliquido as valorTotal, ");
		sql.append("        r4.datamov as dataEmissao, ");
		sql.append("	    r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("	    b.boleto_id as boletoId, ");
		sql.append("	    m.empresa_id as empresaId, ");
		sql.append("	    fi.numcnpj as cnpjImpressora, ");
		sql.append("        fi.numserie as numpdv, ");
		sql.append("	    r5.totparcial as repTributado, ");
		sql.append("	    r5.imptotalliquido as valorItem, ");
		sql.append("	    r5.tipopassagem as tipoPassagem, ");
		sql.append("	    r5.numitem as numItem, ");
		sql.append("	    r5.codproduto as codProduto, ");
		sql.append("	    fi.modelo as modeloImpressora, ");
		sql.append("		r4.usuario_id as numCaixa, ");
		sql.append("		b.preciopagado as importetarifa, ");
		sql.append("		b.importetaxaembarque as importetaxaembarque, ");
		sql.append("		b.importepedagio as importepedagio, ");
		sql.append("		b.importeseguro as importeseguro, ");
		sql.append("        translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sql.append("        r4.indcancelamento, ");
		sql.append("        'CANCELADO' as status ");
		sql.append("FROM    fiscal_r4 r4 ");
		sql.append("        INNER JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		sql.append("        INNER JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("        INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("        INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("        LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("        INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("        INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("WHERE  r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("        AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		sql.append("        AND r4.indcancelamento = 'S' ");
		// The subquery's value only matters as null or not null: it is not null when fiscal_r3
		// holds a 'Can-T' total for the same serial and day.
		sql.append("        AND (SELECT r3.numserie20 FROM fiscal_r3 r3 where r3.numserie20 = r4.numserie20");
		sql.append("                   AND r3.datamov = r4.datamov AND r3.totparcial IN ('Can-T')) IS NOT NULL ");
		// r5.impdesconto is grouped although it is not selected, so items that differ only in
		// their discount remain separate rows.
		sql.append("GROUP BY  r4.numserie20, r4.coo, r4.datamov, ");
		sql.append("	      r4.cpfcnpjcliente, r4.imptotalliquido, ");
		sql.append("	      b.boleto_id, m.empresa_id, fi.numcnpj, ");
		sql.append("	      fi.numserie, r5.impdesconto, r5.totparcial, ");
		sql.append("	      r5.imptotalliquido, r5.tipopassagem, r5.numitem, ");
		sql.append("	      r5.codproduto, fi.modelo, r4.usuario_id, ");
		sql.append("	      b.preciopagado, b.importetaxaembarque, b.importepedagio, ");
		sql.append("	      b.importeseguro, fi.numcnpj, r4.indcancelamento, r4.indcancelamento ");
		sql.append("ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");
		
		return sql.toString();
	}

	/**
	 * Lists the items of the company's coupons in the period whose fiscal_r5 imptotalliquido
	 * equals 1 while the ticket's preciopagado is 0, labelled 'GRATUIDADE'. The joins and
	 * parameters are the same as in the cancelled pending query.
	 */
	private String sqlFiscaisECFPendenciasGratuidade(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT  r4.numserie20 as numImpressora, ");
		sql.append("	    r4.coo as coo, ");
		sql.append("        r4.imptotalliquido as valorTotal, ");
		sql.append("        r4.datamov as dataEmissao, ");
		sql.append("	    r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("	    b.boleto_id as boletoId, ");
		sql.append("	    m.empresa_id as empresaId, ");
		sql.append("	    fi.numcnpj as cnpjImpressora, ");
		sql.append("        fi.numserie as numpdv, ");
		sql.append("	    r5.totparcial as repTributado, ");
		sql.append("	    r5.imptotalliquido as valorItem, ");
		sql.append("	    r5.tipopassagem as tipoPassagem, ");
		sql.append("	    r5.numitem as numItem, ");
		sql.append("	    r5.codproduto as codProduto, ");
		sql.append("	    fi.modelo as modeloImpressora, ");
		sql.append("		r4.usuario_id as numCaixa, ");
		sql.append("		b.preciopagado as importetarifa, ");
		sql.append("		b.importetaxaembarque as importetaxaembarque, ");
		sql.append("		b.importepedagio as importepedagio, ");
		sql.append("		b.importeseguro as importeseguro, ");
		sql.append("        translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sql.append("        r4.indcancelamento, ");
		sql.append("        'GRATUIDADE' as status ");
		sql.append("FROM    fiscal_r4 r4 ");
		sql.append("        INNER JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		sql.append("        INNER JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("        INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("        INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("        LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("        INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("        INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("WHERE   r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("        AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		// imptotalliquido is compared with the number 1, and other queries here apply to_number to
		// it. Oracle converts the stored text for this test, so '000001' matches.
		sql.append("        AND r5.imptotalliquido = 1 ");
		sql.append("        AND b.preciopagado = 0 ");
		sql.append("GROUP BY  r4.numserie20, r4.coo, r4.datamov, ");
		sql.append("	      r4.cpfcnpjcliente, r4.imptotalliquido, ");
		sql.append("	      b.boleto_id, m.empresa_id, fi.numcnpj, ");
		sql.append("	      fi.numserie, r5.impdesconto, r5.totparcial, ");
		sql.append("	      r5.imptotalliquido, r5.tipopassagem, r5.numitem, ");
		sql.append("	      r5.codproduto, fi.modelo, r4.usuario_id, ");
		sql.append("	      b.preciopagado, b.importetaxaembarque, b.importepedagio, ");
		sql.append("	      b.importeseguro, fi.numcnpj, r4.indcancelamento, r4.indcancelamento ");
		sql.append("ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");
		
		return sql.toString();
	}

	/**
	 * Lists coupons flagged indcancelamento 'S' in the period for which fiscal_r3 has neither a
	 * 'Can-T' nor a 'DT' total on that day, labelled 'INCONSISTENTE'. fiscal_r5 and the printer
	 * are left joins here, so a coupon without items still appears, with null item columns.
	 */
	private String sqlFiscaisECFPendenciasInconsistente(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT  r4.numserie20 as numImpressora, ");
		sql.append("	    r4.coo as coo, ");
		sql.append("        r4.imptotalliquido as valorTotal, ");
		sql.append("        r4.datamov as dataEmissao, ");
		sql.append("	    r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("	    b.boleto_id as boletoId, ");
		sql.append("	    m.empresa_id as empresaId, ");
		sql.append("	    fi.numcnpj as cnpjImpressora, ");
		sql.append("        fi.numserie as numpdv, ");
		sql.append("	    r5.totparcial as repTributado, ");
		sql.append("	    r5.imptotalliquido as valorItem, ");
		sql.append("	    r5.tipopassagem as tipoPassagem, ");
		sql.append("	    r5.numitem as numItem, ");
		sql.append("	    r5.codproduto as codProduto, ");
		sql.append("	    fi.modelo as modeloImpressora, ");
		sql.append("		r4.usuario_id as numCaixa, ");
		sql.append("		b.preciopagado as importetarifa, ");
		sql.append("		b.importetaxaembarque as importetaxaembarque, ");
		sql.append("		b.importepedagio as importepedagio, ");
		sql.append("		b.importeseguro as importeseguro, ");
		sql.append("        translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sql.append("        r4.indcancelamento, ");
		sql.append("        'INCONSISTENTE' as status ");
		sql.append("FROM    fiscal_r4 r4 ");
		sql.append("        LEFT JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		sql.append("        LEFT JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("        INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("        INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("        LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("        INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("        INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("WHERE  r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("        AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		sql.append("        AND r4.indcancelamento = 'S' ");
		// MAX makes the subquery return exactly one value, null when no such fiscal_r3 row exists,
		// and IS NULL tests for that.
		sql.append("        AND (SELECT MAX(r3.numserie20) FROM fiscal_r3 r3 where r3.numserie20 = r4.numserie20");
		sql.append("                   AND r3.datamov = r4.datamov AND r3.totparcial IN ('Can-T', 'DT')) IS NULL ");
		sql.append("GROUP BY  r4.numserie20, r4.coo, r4.datamov, ");
		sql.append("	      r4.cpfcnpjcliente, r4.imptotalliquido, ");
		sql.append("	      b.boleto_id, m.empresa_id, fi.numcnpj, ");
		sql.append("	      fi.numserie, r5.impdesconto, r5.totparcial, ");
		sql.append("	      r5.imptotalliquido, r5.tipopassagem, r5.numitem, ");
		sql.append("	      r5.codproduto, fi.modelo, r4.usuario_id, ");
		sql.append("	      b.preciopagado, b.importetaxaembarque, b.importepedagio, ");
		sql.append("	      b.importeseguro, fi.numcnpj, r4.indcancelamento, r4.indcancelamento ");
		sql.append("ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");
		
		return sql.toString();
	}

	/**
	 * Picks one mode by flag priority: isNormal wins over isCancelados, which wins over
	 * isPendencias, and with no flag set the method returns null. The normal and cancelled modes
	 * bind date-time text (isDate true). The pending mode filters on datamov text (isDate false)
	 * and concatenates the cancelled, discount, inconsistent and free-ticket groups in that order.
	 * isBoletoHist only affects the normal and cancelled queries.
	 */
	@Override
	public List<ImportacionFiscalVO> buscaDatosFiscaisECF(Date inicio,
			Date fim, Integer empresaId, Integer estadoId, boolean isNormal, boolean isCancelados, 
			boolean isPendencias, Connection connection, boolean isBoletoHist)
			throws SQLException {

		if (isNormal) {
			return montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECF(this.isEstadoTodos(estadoId), isBoletoHist), true);
		}else if (isCancelados) {
			return montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFCancelados(this.isEstadoTodos(estadoId), isBoletoHist), true);
		}else if (isPendencias) {
			// Each pending query is grouped separately, so a coupon found by two queries appears
			// once in each part.
			List<ImportacionFiscalVO> list = new ArrayList<ImportacionFiscalVO>();
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasCancelado(this.isEstadoTodos(estadoId)), false));
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasDesconto(this.isEstadoTodos(estadoId)), false));
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasInconsistente(this.isEstadoTodos(estadoId)), false));
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasGratuidade(this.isEstadoTodos(estadoId)), false));
			return list;
		}
		
		// Reached only when all three mode flags are false.
		return null;
	}

	/**
	 * Binds the named parameters, runs the query and folds consecutive rows into coupon groups.
	 * The first row of a group becomes the group VO, and each row is appended to that VO's item
	 * list. When a row's VO is not equal to the current one, validaItensFiscais completes the
	 * closed group before it is added. The SQL order alone decides how rows group. isDate selects
	 * DATE_INICIO/DATE_FIM date-time text or STR_INICIO/STR_FIM yyyyMMdd text.
	 */
	private List<ImportacionFiscalVO> montarItensECF(Date dataDe, Date dataAte, Integer empresaId, Integer estadoId,
			Connection conn, String sql, boolean isDate) throws SQLException {
		ImportacionFiscalVO vo, itemVO = null;
		List<ImportacionFiscalVO> list = new ArrayList<ImportacionFiscalVO>();
		// The state choice is computed once and must agree with the text the caller built, because
		// ESTADO_ID is bound only when that marker exists.
		boolean todos = isEstadoTodos(estadoId);

		NamedParameterStatement stmt = new NamedParameterStatement(conn, sql);
		stmt.getStatement().setFetchSize(100);
		stmt.setInt("EMPRESA_ID", empresaId);
		// The date-time form matches to_date with 'DD/MM/YYYY HH24:MI:SS'; the yyyyMMdd form is
		// compared directly with datamov text.
		if (isDate) {
			stmt.setString("DATE_INICIO", DateUtil.getStringDate(dataDe, "dd/MM/yyyy") + " 00:00:00");
			stmt.setString("DATE_FIM", DateUtil.getStringDate(dataAte, "dd/MM/yyyy") + " 23:59:59");
		} else {
			stmt.setString("STR_INICIO", DateUtil.getStringDate(dataDe, "yyyyMMdd"));
			stmt.setString("STR_FIM", DateUtil.getStringDate(dataAte, "yyyyMMdd"));
		}
		if (!todos) {
			stmt.setInt("ESTADO_ID", estadoId);
		}

		vo = null;
		String codProduto = null;
		String raizGrupo = null;
		List<String> columns = new ArrayList<String>();

		// Column names are read from the prepared statement's metadata before execution and
		// lowercased. Each setter below can then skip fields the current query does not select,
		// leaving them null; for example, desconto exists only in the discount query.
		ResultSetMetaData rsMetaData = stmt.getStatement().getMetaData();
		for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
			columns.add(rsMetaData.getColumnName(i).toLowerCase());
		}

		ResultSet rset = stmt.executeQuery();
		while (rset.next()) {
			// Every row becomes a new ItemFiscalVO. itemVO is declared as ImportacionFiscalVO,
			// hence the casts.
			itemVO = new ItemFiscalVO();
			((ItemFiscalVO) itemVO).setNumImpressora(columns.contains("numimpressora") ? rset.getString("numImpressora") : null);
			((ItemFiscalVO) itemVO).setCoo(columns.contains("coo") ? rset.getString("coo") : null);
			((ItemFiscalVO) itemVO).setBoletoId(columns.contains("boletoid") ? rset.getLong("boletoId") : null);
			((ItemFiscalVO) itemVO).setEmpresaId(columns.contains("empresaid") ? rset.getInt("empresaId") : null);
			((ItemFiscalVO) itemVO).setDataEmissao(columns.contains("dataemissao") ? rset.getString("dataEmissao") : null);
			((ItemFiscalVO) itemVO).setCnpjCliente(columns.contains("cnpjcliente") ? rset.getString("cnpjCliente") : null);
			((ItemFiscalVO) itemVO)
					.setCnpjImpressora(columns.contains("cnpjimpressora") ? rset.getString("cnpjImpressora") : null);
			((ItemFiscalVO) itemVO).setOrigenId(columns.contains("origenid") ? rset.getInt("origenId") : null);
			// origenUf is read as a number and stored as text. When the column exists but holds
			// null, getInt gives 0 and the text becomes "0".
			Integer aux = columns.contains("origenuf") ? rset.getInt("origenUf") : null;
			((ItemFiscalVO) itemVO).setOrigenUf(aux == null ? null : aux.toString());
			((ItemFiscalVO) itemVO).setDestinoId(columns.contains("destinoid") ? rset.getInt("destinoId") : null);
			aux = columns.contains("destinouf") ? rset.getInt("destinoUf") : null;
			((ItemFiscalVO) itemVO).setDestinoUf(aux == null ? null : aux.toString());
			((ItemFiscalVO) itemVO).setNumpdv(columns.contains("numpdv") ? rset.getString("numpdv") : null);
			((ItemFiscalVO) itemVO).setNumItem(columns.contains("numitem") ? rset.getString("numItem") : null);
			((ItemFiscalVO) itemVO).setCodProduto(columns.contains("codproduto") ? rset.getString("codProduto") : null);
			((ItemFiscalVO) itemVO)
					.setRepTributado(columns.contains("reptributado") ? rset.getString("repTributado") : null);
			((ItemFiscalVO) itemVO)
					.setTipoPassagem(columns.contains("tipopassagem") ? rset.getString("tipoPassagem") : null);
			((ItemFiscalVO) itemVO)
					.setModeloImpressora(columns.contains("modeloimpressora") ? rset.getString("modeloImpressora") : null);
			((ItemFiscalVO) itemVO).setNumCaixa(columns.contains("numcaixa") ? rset.getString("numCaixa") : null);
			((ItemFiscalVO) itemVO).setStatus(columns.contains("status") ? rset.getString("status") : null);
			((ItemFiscalVO) itemVO)
					.setClaseServicio(columns.contains("claseservicio") ? rset.getString("claseServicio") : null);

			((ItemFiscalVO) itemVO)
					.setMotivocancelacion(columns.contains("motivocancelacion") ? rset.getInt("motivocancelacion") : null);
			((ItemFiscalVO) itemVO).setValorMulta(columns.contains("valormulta") ? rset.getBigDecimal("valorMulta") : null);
			((ItemFiscalVO) itemVO)
					.setImpostoEstado(columns.contains("impostoestado") ? rset.getBigDecimal("impostoEstado") : null);
			((ItemFiscalVO) itemVO).setDesconto(columns.contains("desconto") ? rset.getBigDecimal("desconto") : null);
			((ItemFiscalVO) itemVO)
					.setIndcancelamento(columns.contains("indcancelamento") ? rset.getString("indcancelamento") : null);

			((ItemFiscalVO) itemVO)
					.setValorTarifa(columns.contains("importetarifa") ? rset.getBigDecimal("importetarifa") : null);
			((ItemFiscalVO) itemVO)
					.setValorPedagio(columns.contains("importepedagio") ? rset.getBigDecimal("importepedagio") : null);
			((ItemFiscalVO) itemVO)
					.setValorEmbarque(columns.contains("importetaxaembarque") ? rset.getBigDecimal("importetaxaembarque") : null);
			((ItemFiscalVO) itemVO).setValorSeguro(columns.contains("importeseguro") ? rset.getBigDecimal("importeseguro") : null);

			// Derives the group's product root. In a stored code every '-', 'TA', 'TX', 'PE' and
			// 'SE' is removed wherever it occurs, so '004512-TA' becomes '004512'.
			codProduto = ((ItemFiscalVO) itemVO).getCodProduto();
			if (codProduto != null) {
				codProduto = codProduto.toString().replace("-", "").replace("TA", "").replace("TX", "")
						.replace("PE", "").replace("SE", "");
			}
			else {
				// without a product code, one is derived from the ticket id
				String boleto = StringUtils.leftPad(((ItemFiscalVO) itemVO).getBoletoId().toString(), 8, '0');
				// Ids shorter than eight digits are left-padded with zeros first. Example:
				// boletoId 123456789012 gives "56789012" + "F" + "12" = "56789012F12".
				codProduto = boleto.substring(boleto.length() - 8) + "F" + boleto.substring(boleto.length() - 2);
			}
			// The first row of the result opens the first group.
			if (vo == null) {
				vo = (ItemFiscalVO) itemVO;
			} else if (!itemVO.equals(vo)) {

				// The root handed over is the one taken from the last row of the group being
				// closed.
				List<ItemFiscalVO> itensFiscais = this.validaItensFiscais(vo, raizGrupo);
				// The validated list, which holds the copied items plus any synthetic ones,
				// replaces the group's own item list.
				vo.setItensFiscais(itensFiscais);
				list.add(vo);
				// The row that closed the previous group opens the next one.
				vo = (ItemFiscalVO) itemVO;
			}
			// The group VO is the first row's object, so it is also the first entry of its own
			// item list.
			vo.getItensFiscais().add((ItemFiscalVO) itemVO);
			// raizGrupo holds the root of the row just added, which is the value handed over when
			// the next differing row closes this group.
			raizGrupo = codProduto;
		}
		// The group still open after the loop is closed the same way, with codProduto holding the
		// last row's root. An empty result returns an empty list.
		if (vo != null) {
			List<ItemFiscalVO> itensFiscais = this.validaItensFiscais(vo, codProduto);
			vo.setItensFiscais(itensFiscais);
			list.add(vo);
		}
		return list;
	}

	/**
	 * Treats null and zero as absent. BigDecimal.equals also compares scale, so only a zero with
	 * scale 0 counts as zero here, and a 0.00 read from the database counts as a present value.
	 */
	private boolean validaValorExiste(BigDecimal valor) {
		if (valor == null)
			return Boolean.FALSE;
		if (valor.equals(BigDecimal.ZERO))
			return Boolean.FALSE;
		return Boolean.TRUE;
	}

	/**
	 * Copies the group's fiscal items and adds a synthetic item for each charge the ticket has but
	 * no existing item covers. A charge counts as covered when any item code contains its suffix.
	 * TA pairs with valorTarifa, TX with valorEmbarque, PE with valorPedagio and SE with
	 * valorSeguro, and the additions are made in that order.
	 */
	private List<ItemFiscalVO> validaItensFiscais(ImportacionFiscalVO insumoVo, String raiz) {
		boolean temTarifa = this.validaValorExiste(insumoVo.getValorTarifa());
		boolean temPedagio = this.validaValorExiste(insumoVo.getValorPedagio());
		boolean temEmbarque = this.validaValorExiste(insumoVo.getValorEmbarque());
		boolean temSeguro = this.validaValorExiste(insumoVo.getValorSeguro());
		boolean tarifaCriada = false;
		boolean pedagioCriada = false;
		boolean embarqueCriada = false;
		boolean seguroCriada = false;
		boolean inconsistencia = Boolean.FALSE;
		String codigoProduto = null;
		List<ItemFiscalVO> itensFiscais = new ArrayList<ItemFiscalVO>();
		// The scan reads the group VO's item list, which montarItensECF filled with every row of
		// the group, including the first.
		for (ItemFiscalVO item : insumoVo.getItensFiscais()) {
			codigoProduto = item.getCodProduto();
			// A null product code marks the group inconsistent and stops the scan, so items after
			// it are not copied. Synthetic items are still added and carry the inconsistency flag.
			if (codigoProduto == null) {
				inconsistencia = Boolean.TRUE;
				break;
			}
			// indexOf tests for the suffix anywhere in the code, so a code merely containing 'TA'
			// in its root also counts as a fare item.
			if (codigoProduto.indexOf("TA") >= 0) {
				tarifaCriada = true;
			}
			if (codigoProduto.indexOf("TX") >= 0) {
				embarqueCriada = true;
			}
			if (codigoProduto.indexOf("PE") >= 0) {
				pedagioCriada = true;
			}
			if (codigoProduto.indexOf("SE") >= 0) {
				seguroCriada = true;
			}
			itensFiscais.add(item);
		}
		// Numbering counts only synthetic items. For example, tarifa 50 and pedagio 3 with an
		// existing '-TA' item add only raiz-PE, numbered from 1 at width 3.
		int numeroItem = 1;

		if (temTarifa && !tarifaCriada) {
			// ItemFiscalVO(insumoVo) builds the item from the group VO, and the charge-specific
			// fields are then overwritten.
			ItemFiscalVO itemTarifa = new ItemFiscalVO(insumoVo);
			itemTarifa.setCodProduto(raiz + "-TA");
			itemTarifa.setTipoPassagem("E");
			itemTarifa.setValorItem(insumoVo.getValorTarifa());
			itemTarifa.setRepTributado("N1");
			itemTarifa.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemTarifa.setInconsistencia(inconsistencia);
			itensFiscais.add(itemTarifa);
		}

		if (temEmbarque && !embarqueCriada) {
			ItemFiscalVO itemEmbarque = new ItemFiscalVO(insumoVo);
			itemEmbarque.setCodProduto(raiz + "-TX");
			itemEmbarque.setTipoPassagem("E");
			itemEmbarque.setValorItem(insumoVo.getValorEmbarque());
			itemEmbarque.setRepTributado("N1");
			itemEmbarque.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemEmbarque.setInconsistencia(inconsistencia);
			itensFiscais.add(itemEmbarque);
		}

		if (temPedagio && !pedagioCriada) {
			ItemFiscalVO itemPedagio = new ItemFiscalVO(insumoVo);
			itemPedagio.setCodProduto(raiz + "-PE");
			itemPedagio.setTipoPassagem("E");
			itemPedagio.setValorItem(insumoVo.getValorPedagio());
			itemPedagio.setRepTributado("N1");
			itemPedagio.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemPedagio.setInconsistencia(inconsistencia);
			itensFiscais.add(itemPedagio);
		}

		if (temSeguro && !seguroCriada) {
			ItemFiscalVO itemSeguro = new ItemFiscalVO(insumoVo);
			itemSeguro.setCodProduto(raiz + "-SE");
			itemSeguro.setTipoPassagem("E");
			itemSeguro.setValorItem(insumoVo.getValorSeguro());
			itemSeguro.setRepTributado("N1");
			itemSeguro.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemSeguro.setInconsistencia(inconsistencia);
			itensFiscais.add(itemSeguro);
		}
		return itensFiscais;
	}

	/**
	 * Inserts one FISCAL_P2 row per product code that the database function CODPRODUTO derives for
	 * the segments of the given runs' routes. Each row carries the segment's active fare and
	 * charges in force at the departure, and codes already in fiscal_p2 are skipped. The insert
	 * runs in a single transaction on its own DataSource connection and returns the executeUpdate
	 * count. Any Throwable is rolled back and not rethrown, so a failure shows only as 0.
	 */
	private int gerarRegistroP2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
		Integer[] idsCorrida = this.getIdsCorrida(lsEsquemaCorrida);

		StringBuilder sb = new StringBuilder("");
		// The INSERT column list must match the select list below item for item. ncm is a fixed
		// literal.
		sb.append(" INSERT INTO FISCAL_P2 (CODPRODUTO,descricao,valorunitario_ta,valorunitario_tx,valorunitario_pe,valorunitario_ot,valorunitario_se,empresa_id,estado_origem,estado_aliascorrida,estado_aliasgeral, ncm) ");
		sb.append("                                                                                                                                                                                                                                                          ");
		sb.append(" select DISTINCT                                                                                                                                                                                                                                                ");
		sb.append("   CODPRODUTO(t.origen_id , t.destino_id , rc.ruta_id) AS CODPRODUTO,                                                                                                                                                                                           ");
		// descricao reads 'origin key-destination key(via name)'. It is built from nested concat
		// calls because Oracle's CONCAT takes exactly two arguments.
		sb.append("   concat(concat(concat(concat(concat(po.cveparada, '-'),pd.cveparada),'('),v.nombvia),')') as descricao,                                                                                                                                                                                                                                    ");
		sb.append("   tr.precio as valorunitario_ta,                                                                                                                                                                                                                               ");
		sb.append("   tr.importetaxaembarque as valorunitario_tx,                                                                                                                                                                                                                  ");
		sb.append("   tr.importepedagio as valorunitario_pe,                                                                                                                                                                                                                       ");
		sb.append("   tr.importeoutros as valorunitario_ot,                                                                                                                                                                                                                        ");
		sb.append("   tr.importeseguro as valorunitario_se,                                                                                                                                                                                                                        ");
		sb.append("   c.empresacorrida_id as empresa_id,                                                                                                                                                                                                                           ");
		sb.append("   co.estado_id as estado_origem,                                                                                                                                                                                                                               ");
		sb.append("   cas1.estado_id as estado_aliascorrida,                                                                                                                                                                                                                       ");
		sb.append("   cas2.estado_id as estado_aliasgeral,                                                                                                                                                                                                                         ");
		sb.append("   '1040311' as ncm                                                                                                                                                                                                                         \t\t\t\t\t   ");
		sb.append("                                                                                                                                                                                                                                                                ");
		sb.append(" from                                                                                                                                                                                                                                                           ");
		sb.append("   ruta_combinacion rc                                                                                                                                                                                                                                          ");
		sb.append("   inner join tramo t on t.tramo_id = rc.tramo_id                                                                                                                                                                                                               ");
		sb.append("   inner join via v on v.via_id = t.via_id \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   ");
		sb.append("   inner join parada po on po.parada_id = t.origen_id                                                                                                                                                                                                           ");
		sb.append("   inner join parada pd on pd.parada_id = t.destino_id                                                                                                                                                                                                          ");
		sb.append("   inner join corrida c on c.ruta_id = rc.ruta_id                                                                                                                                                                                                               ");
		// The run must stop at both ends of the segment: cto is matched on the segment's origin
		// and ctd on its destination, for the same run and run date.
		sb.append("   inner join corrida_tramo cto on cto.corrida_id = c.corrida_id and cto.feccorrida = c.feccorrida and t.origen_id = cto.origen_id                                                                                                                              ");
		sb.append("   inner join corrida_tramo ctd on ctd.corrida_id = c.corrida_id and ctd.feccorrida = c.feccorrida and t.destino_id = ctd.destino_id                                                                                                                            ");
		sb.append("   inner join tarifa tr on tr.ruta_id = rc.ruta_id and tr.origen_id = t.origen_id and tr.destino_id = t.destino_id                                                                                                                                              ");
		sb.append("   inner join vigencia_tarifa vt on vt.vigenciatarifa_id = tr.vigenciatarifa_id                                                                                                                                                                                 ");
		sb.append("   inner join ciudad co on co.ciudad_id = po.ciudad_id                                                                                                                                                                                                          ");
		sb.append("   left join alias_servico as1 on as1.corrida_id = as1.corrida_id and as1.origen_id = t.origen_id and as1.destino_id = t.destino_id and as1.ruta_id = rc.ruta_id                                                                                                ");
		sb.append("   left join parada pas1 on pas1.parada_id = as1.aliasorigen_id                                                                                                                                                                                                 ");
		sb.append("   left join ciudad cas1 on cas1.ciudad_id = pas1.ciudad_id                                                                                                                                                                                                     ");
		sb.append("   left join alias_servico as2 on as2.corrida_id is null and as2.origen_id = t.origen_id and as2.destino_id = t.destino_id and as2.ruta_id = rc.ruta_id                                                                                                         ");
		sb.append("   left join parada pas2 on pas2.parada_id = as2.aliasorigen_id                                                                                                                                                                                                 ");
		sb.append("   left join ciudad cas2 on cas2.ciudad_id = pas2.ciudad_id                                                                                                                                                                                                     ");
		sb.append(" where                                                                                                                                                                                                                                                          ");
		sb.append("   rc.activo = 1                                                                                                                                                                                                                                                ");
		sb.append("   and cto.activo = 1                                                                                                                                                                                                                                           ");
		sb.append("   and ctd.activo = 1                                                                                                                                                                                                                                           ");
		sb.append("   and tr.activo = 1                                                                                                                                                                                                                                            ");
		// The fare must be in force when the segment's first stop departs, that is,
		// cto.fechorsalida must fall between the validity start and end.
		sb.append("   and cto.fechorsalida between vt.feciniciovigencia and vt.fecfinvigencia                                                                                                                                                                                      ");
		// :datIni and :datFim are bound by index 1 and 2 as java.sql.Date values built from dataDe
		// and dataAte.
		sb.append("   and c.feccorrida between :datIni and :datFim                                                                                                                                                                   ");
		sb.append("   and c.corrida_id in (:corridaId)                                                                                                                                                                                                                                ");
		// The NOT IN test means a repeated call does not insert a product code that fiscal_p2
		// already holds.
		sb.append("   and CODPRODUTO(t.origen_id , t.destino_id , rc.ruta_id) not in (select codproduto from fiscal_p2) ");

		int qtd = 0;
		Connection connection = null;
		try {
			connection = dataSource.getConnection();
			// Auto-commit is turned off so the insert and its commit form one transaction on this
			// private connection.
			connection.setAutoCommit(false);

			// :corridaId is replaced by one named marker per run, so three runs give
			// ':corridaId0,:corridaId1,:corridaId2'. Those markers are bound by index from 3 on,
			// right after the two dates.
			PreparedStatement ps = connection.prepareStatement(sb.toString().replace(":corridaId", montarParametrosCorrida(idsCorrida.length)));
			ps.setDate(1, new java.sql.Date(dataDe.getTime()));
			ps.setDate(2, new java.sql.Date(dataAte.getTime()));
			// The run ids are bound one per placeholder.
			for (int i = 0; i < idsCorrida.length; i++) {
				// Index 3 + i keeps the run ids in list order after the two date parameters.
				ps.setInt(3 + i, idsCorrida[i]);
			}
			qtd = ps.executeUpdate();
			connection.commit();
		} catch (Throwable t) {
			// Every failure, including a binding error, is rolled back and swallowed, and qtd
			// stays 0.
			connection.rollback();
		} finally {
			// Once obtained, the connection is closed on every path.
			if (connection != null) {
				connection.close();
			}
		}
		return qtd;
	}

	/**
	 * Collects getNumCorrida of each schema in list order. The array length equals the list size,
	 * and it sets how many markers and binds the inserts use.
	 */
	private Integer[] getIdsCorrida(List<EsquemaCorrida> lsEsquemaCorrida) {

		Integer[] idsCorrida = new Integer[lsEsquemaCorrida.size()];
		int i = 0;
		for (EsquemaCorrida ec : lsEsquemaCorrida) {
			idsCorrida[i] = ec.getNumCorrida();
			i++;
		}
		return idsCorrida;
	}

	/**
	 * Builds one named placeholder per run id, for example ":corridaId0,:corridaId1".
	 */
	private String montarParametrosCorrida(int quantidade) {
		StringBuilder sb = new StringBuilder();
		// With quantidade 0 the loop does not run and the empty string is returned, which leaves
		// an empty IN list in the SQL.
		for (int i = 0; i < quantidade; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(":corridaId").append(i);
		}
		return sb.toString();
	}

	/**
	 * Inserts FISCAL_F2 rows describing each departure of the given runs' route segments. Each row
	 * holds the granting body's cnpj, the segment origin, the route prefix, an 'origin
	 * key-destination key' description, the departure date and time as text, and '01' when the
	 * run's tiposervicio_id is 2, else '00'. Transaction handling and run-id markers work as in
	 * gerarRegistroP2. No filter against existing FISCAL_F2 rows is applied.
	 */
	private int gerarRegistroF2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
		StringBuilder sb = new StringBuilder("");
		sb.append(" INSERT INTO FISCAL_F2 (cnpj, codigo_local_emissao,identificacao_linha, descricao_linha, data_partida, hora_partida, codigo_tipo_viagem) ");
		// data_partida uses 'YYYYMMdd', eight digits for the departure day. hora_partida uses
		// 'hh24miss', which gives six digits, such as 083000 for 08:30.
		sb.append(" select distinct oc.cnpj, t.origen_id as codigo_local_emissao, r.prefixo as identificacao_linha, concat(concat(po.cveparada, '-'),pd.cveparada) as descricao, to_char(cto.fechorsalida, 'YYYYMMdd') as data_partida, to_char(cto.fechorsalida, 'hh24miss') as hora_partida, (case nvl(c.tiposervicio_id, 0) when 2 then '01' else '00' end) as codigo_tipo_viagem ");
		sb.append(" from                                                                                                                                                                                                                                                                                                                               ");
		sb.append("   ruta_combinacion rc                                                                                                                                                                                                                                                                                                              ");
		sb.append("   inner join ruta r on r.ruta_id = rc.ruta_id                                                                                                                                                                                                                                                                                      ");
		sb.append("   inner join orgao_concedente oc on oc.orgaoconcedente_id = r.orgaoconcedente_id                                                                                                                                                                                                                                                   ");
		sb.append("   inner join tramo t on t.tramo_id = rc.tramo_id                                                                                                                                                                                                                                                                                   ");
		sb.append("   inner join parada po on po.parada_id = t.origen_id                                                                                                                                                                                                                                                                               ");
		sb.append("   inner join parada pd on pd.parada_id = t.destino_id                                                                                                                                                                                                                                                                              ");
		sb.append("   inner join corrida c on c.ruta_id = rc.ruta_id                                                                                                                                                                                                                                                                                   ");
		sb.append("   inner join corrida_tramo cto on cto.corrida_id = c.corrida_id and cto.feccorrida = c.feccorrida and t.origen_id = cto.origen_id                                                                                                                                                                                                  ");
		sb.append("   inner join corrida_tramo ctd on ctd.corrida_id = c.corrida_id and ctd.feccorrida = c.feccorrida and t.destino_id = ctd.destino_id                                                                                                                                                                                                ");
		sb.append("   inner join tarifa tr on tr.ruta_id = rc.ruta_id and tr.origen_id = t.origen_id and tr.destino_id = t.destino_id                                                                                                                                                                                                                  ");
		sb.append("   inner join vigencia_tarifa vt on vt.vigenciatarifa_id = tr.vigenciatarifa_id                                                                                                                                                                                                                                                     ");
		// The punto_venta join only repeats rows once per point of sale of the running company.
		// DISTINCT removes the copies because no point-of-sale column is selected, but a company
		// with no point of sale yields no rows.
		sb.append("   inner join punto_venta pv on pv.empresa_id = c.empresacorrida_id                                                                                                                                                                                                                                                                 ");
		sb.append(" where                                                                                                                                                                                                                                                                                                                              ");
		sb.append("   rc.activo = 1                                                                                                                                                                                                                                                                                                                    ");
		sb.append("   and cto.activo = 1                                                                                                                                                                                                                                                                                                               ");
		sb.append("   and ctd.activo = 1                                                                                                                                                                                                                                                                                                               ");
		sb.append("   and cto.fechorsalida between vt.feciniciovigencia and vt.fecfinvigencia                                                                                                                                                                                                                                                          ");
		sb.append("   and c.feccorrida between :datIni and :datFim                                                                                                                                                                                                                                       ");
		sb.append("   and c.corrida_id in (:corridaId)                                                                                                                                                                                                                                       ");

		// The ids are collected after the SQL text is built but before the markers are
		// substituted, which is the order the replace below needs.
		Integer[] idsCorrida = this.getIdsCorrida(lsEsquemaCorrida);

		Connection connection = null;
		int qtd = 0;
		try {
			connection = dataSource.getConnection();
			connection.setAutoCommit(false);

			// The placeholder layout is the same as in gerarRegistroP2: two dates, then one marker
			// per run.
			PreparedStatement ps = connection.prepareStatement(sb.toString().replace(":corridaId", montarParametrosCorrida(idsCorrida.length)));
			ps.setDate(1, new java.sql.Date(dataDe.getTime()));
			ps.setDate(2, new java.sql.Date(dataAte.getTime()));
			for (int i = 0; i < idsCorrida.length; i++) {
				ps.setInt(3 + i, idsCorrida[i]);
			}
			qtd = ps.executeUpdate();
			connection.commit();
		} catch (Throwable t) {
			connection.rollback();
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		return qtd;
	}

	/**
	 * Runs the P2 insert and then the F2 insert, each committing on its own, and returns the sum
	 * of both counts. A failed F2 leaves the P2 rows in place, and a failed step adds 0.
	 */
	@Override
	public int gerarRegistroP2_F2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
		int gerarRegistroP2 = 0;
		gerarRegistroP2 = gerarRegistroP2(lsEsquemaCorrida, dataDe, dataAte);
		int gerarRegistroF2 = 0;
		gerarRegistroF2 = gerarRegistroF2(lsEsquemaCorrida, dataDe, dataAte);
		return gerarRegistroP2 + gerarRegistroF2;
	}

	/**
	 * Sums caja_diversos precio per extra-event type and sale day for active event types of the
	 * company. It can be restricted to the state of the point of sale's stop. The result is
	 * ordered by day, then by event description.
	 */
	@SuppressWarnings("resource")
	@Override
	public List<ImportacionNaoFiscalVO> buscaDatosNaoFiscais(Date inicio, Date fim, Integer empresaId,
			Integer estadoId, Connection connection) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuilder sQuery = new StringBuilder();
		// CAJA_DIVERSOS is left joined, but the WHERE clause filters on its date, so event types
		// with no caja_diversos row in the period drop out as if it were an inner join.
		sQuery.append(
				"SELECT TEE.TIPOEVENTOEXTRA_ID AS TIPOEVENTOEXTRAID, TEE.DESCTIPOEVENTO AS DESCTIPOEVENTO, ")
				.append("     TRUNC(CD.FECHORVTA) AS FECHORVTA, SUM(CD.PRECIO) AS TOTAL ")
				.append("FROM TIPO_EVENTO_EXTRA TEE ")
				.append("JOIN EVENTO_EXTRA EE ON TEE.TIPOEVENTOEXTRA_ID = EE.TIPOEVENTOEXTRA_ID ")
				.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = EE.PUNTOVENTA_ID ")
				.append("JOIN PARADA PA ON PA.PARADA_ID = PV.PARADA_ID ")
				.append("JOIN CIUDAD CI ON CI.CIUDAD_ID = PA.CIUDAD_ID ")
				.append("JOIN ESTADO ES ON ES.ESTADO_ID = CI.ESTADO_ID ")
				.append("LEFT JOIN CAJA_DIVERSOS CD ON EE.EVENTOEXTRA_ID = CD.EVENTOEXTRA_ID ")
				.append("WHERE TEE.ACTIVO = 1 ")
				.append("AND EE.EMPRESA_ID = ? ")
				.append("AND TRUNC(CD.FECHORVTA) BETWEEN ? AND ? ")
				.append(isEstadoTodos(estadoId) ? "" : " AND ES.ESTADO_ID = ? ")
				.append("GROUP BY TEE.TIPOEVENTOEXTRA_ID, TEE.DESCTIPOEVENTO, TRUNC(CD.FECHORVTA) ")
				.append("ORDER BY TRUNC(CD.FECHORVTA), TEE.DESCTIPOEVENTO ");

		// Placeholder order: company, start day, end day, then the state when one was chosen.
		stmt = connection.prepareStatement(sQuery.toString());
		stmt.setInt(1, empresaId);
		// The bounds are bound as java.sql.Date and compared with TRUNC(FECHORVTA), so whole days
		// are compared.
		stmt.setDate(2, new java.sql.Date(inicio.getTime()));
		stmt.setDate(3, new java.sql.Date(fim.getTime()));
		if (!isEstadoTodos(estadoId)) {
			stmt.setInt(4, estadoId);
		}
		rset = stmt.executeQuery();
		// One VO per type and day. An empty result gives an empty list.
		List<ImportacionNaoFiscalVO> importacionNaoFiscalVOs = new ArrayList<>();
		while (rset.next()) {
			ImportacionNaoFiscalVO importacionNaoFiscal = new ImportacionNaoFiscalVO();
			importacionNaoFiscal.setTipoeventoextraId(rset.getInt("TIPOEVENTOEXTRAID"));
			importacionNaoFiscal.setDesctipoevento(rset.getString("DESCTIPOEVENTO"));
			importacionNaoFiscal.setFechorvta(rset.getDate("FECHORVTA"));
			importacionNaoFiscal.setTotal(rset.getBigDecimal("TOTAL"));
			importacionNaoFiscalVOs.add(importacionNaoFiscal);
		}
		return importacionNaoFiscalVOs;

	}

	/**
	 * Builds the ECF export for one company and one origin state (cveestado, an exact state key).
	 * It takes each qualifying ticket with its printer counters, tax settings, exemption flag and
	 * taxed and total amounts, fills the export's record list, and has ExportacaoECF derive its
	 * own lists via gerarListas. Errors are logged, and the object is returned in whatever state
	 * it reached.
	 */
	@Override
	public ExportacaoECF buscarRegistroECF(Connection connection, Date inicio, Date fim, Integer empresaId,
			String cveestado) {
		ExportacaoECF exportacaoECF = new ExportacaoECF();
		StringBuilder sb = new StringBuilder();
		sb.append(" select distinct");
		// Printers without a fiscal_r2 row for the day get an 'X' prefix on both serial forms, and
		// every counter defaults to '000001'.
		sb.append(" 	(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie as numserie,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.cooinicial end) as cooinicial,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.coofinal end) as coofinal,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.crz end) as crz,");
		sb.append(" 	(case when r2.numserie20 is null then '000001' else r2.cro end) as cro,");
		sb.append("  	(case when r2.numserie20 is null then '000001' else r2.coo end) as r2_coo,");
		sb.append(" 	to_char(c.feccreacion, 'yyyymmdd') as datamov,");
		sb.append(" 	(case when r4.caja_id is null then '000001' else r4.coo end) as r4_coo,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.codestabelecimento else eis.codestabelecimento end) as codestabelecimento,");
		sb.append(" 	e.codestabelecimento as codestabelecimentoimpressora,");
		sb.append(" 	imp.numeroidentificacao as numeroidentificacao,");
		// The coalesce values -1 and -2 make a missing region on either side unequal, so two stops
		// without a metropolitan region never count as the same region. Only a shared non-null
		// region gives isenta 1.
		sb.append(" 	(case when (coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = coalesce(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2)) then 1 else 0 end) as isenta,");
		// Only the components the route marks as taxed are added. With price 100, boarding fee 5
		// and toll 3 and flags 1, 0 and 1, valortributado is 103.
		sb.append(" 	((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end)) as valortributado,");
		sb.append(" 	(case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipio_origem,");
		sb.append(" 	(case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) as estado_origem,");
		sb.append(" 	(case when s.aliasdestino_id is null then cd.codibge else cds.codibge end) as municipio_destino,");
		sb.append(" 	(case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) as estado_destino,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.porcredbaseicms else eis.porcredbaseicms end) as red_base_calc_icms,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.porcredmunicipal else eis.porcredmunicipal end) as porc_red_municipal,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.porcredestadual else eis.porcredestadual end) as porc_red_estadual,");
		sb.append(" 	(case when s.aliasorigen_id is null then ei.tributacaoimportacao else eis.tributacaoimportacao end) as tributacao_importacao,");
		// valortotal treats each null charge as 0 and adds all five charges.
		sb.append(" 	coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0) as valortotal,");
		sb.append(" 	c.numfoliosistema as numfoliosistema,");
		sb.append(" 	c.caja_id");
		sb.append(" from caja c");
		sb.append(" join ruta r on r.ruta_id = c.ruta_id");
		sb.append(" join parada po on po.parada_id = c.origen_id and po.activo = 1 ");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id and co.activo = 1 ");
		sb.append(" join estado eo on eo.estado_id = co.estado_id and eo.activo = 1 ");
		sb.append(" join parada pd on pd.parada_id = c.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" join estado ed on ed.estado_id = cd.estado_id");
		// The tax row must be active and belong to the real origin state; for aliased trips the
		// alias state's row is checked separately below.
		sb.append(" join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id and ei.activo = 1 ");
		sb.append(" join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" left join estado e on e.estado_id = imp.estadolocal_id");
		sb.append(" left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id and s.activo = 1 ");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" where c.activo = 1 ");
		// The tax row of the effective origin, alias or real, must exist and be active, otherwise
		// the ticket is dropped.
		sb.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");
		sb.append(" and c.serieimpfiscal is not null ");
		sb.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		// Tickets with a zero total or with no taxed component are not exported.
		sb.append(" and (coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0)) > 0 ");
		sb.append(" and ((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end)) > 0 ");
		sb.append(" and c.feccreacion >= to_date(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sb.append(" and c.empresacorrida_id = ? ");
		sb.append(" and c.num_bpe is null ");
		// The state is compared with '=' here, unlike the RMD queries that use LIKE.
		sb.append(" and ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) = ?) ");

		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// The four placeholders are the start and end as date-time text, the company and the
			// state key.
			ps.setString(1, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(2, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setLong(3, empresaId);
			ps.setString(4, cveestado);

			ResultSet rs = ps.executeQuery();

			ExportacaoECFBase registro = null;
			while (rs.next()) {
				BigDecimal valortributado = BigDecimal.ZERO;
				BigDecimal valortotal = BigDecimal.ZERO;
				// A null taxed or total amount becomes zero before it is stored.
				if (rs.getBigDecimal("valortributado") != null) {
					valortributado = rs.getBigDecimal("valortributado");
				}
				if (rs.getBigDecimal("valortotal") != null) {
					valortotal = rs.getBigDecimal("valortotal");
				}

				registro = new ExportacaoECFBase();
				registro.setEcf(rs.getString("ecf"));
				registro.setNumeroSerie(rs.getString("numserie"));
				// The counters are text and are converted with Integer.valueOf, so '000123'
				// becomes 123. Non-numeric text throws and ends the loop through the catch below.
				registro.setCooInicial(Integer.valueOf(rs.getString("cooinicial")));
				registro.setCooFinal(Integer.valueOf(rs.getString("coofinal")));
				registro.setContadorReducao(Integer.valueOf(rs.getString("crz")));
				registro.setCro(Integer.valueOf(rs.getString("cro")));
				registro.setCooReducaoZ(Integer.valueOf(rs.getString("r2_coo")));
				registro.setDataEmissao(rs.getString("datamov"));
				registro.setCoo(Integer.valueOf(rs.getString("r4_coo")));
				registro.setEstabelecimento(rs.getString("codestabelecimento"));
				registro.setEstabelecimentoECF(rs.getString("codestabelecimentoimpressora"));
				// An empty or null printer identification number is exported as "0".
				registro.setNumeroIdentificacaoECF(rs.getString("numeroidentificacao") != null
						&& !rs.getString("numeroidentificacao").isEmpty() ? rs.getString("numeroidentificacao") : "0");
				registro.setUfOrigem(rs.getString("estado_origem"));
				registro.setMunicipioOrigem(Integer.valueOf(rs.getString("municipio_origem")));
				registro.setMunicipioDestino(Integer.valueOf(rs.getString("municipio_destino")));
				registro.setUfDestino(rs.getString("estado_destino"));
				registro.setReducaoBaseCalcICMS(rs.getBigDecimal("red_base_calc_icms"));
				registro.setPorcReducaoMunicipal(rs.getBigDecimal("porc_red_municipal"));
				registro.setPorcReducaoEstadual(rs.getBigDecimal("porc_red_estadual"));
				registro.setTributacaoImportacao(rs.getBigDecimal("tributacao_importacao"));
				registro.setNumFolioSistema(rs.getString("numFolioSistema"));
				// The same fixed text as CODIGO_INDICADOR_CONTR_PREVIDENCIARIA is written here as
				// a literal.
				registro.setInfoPadraoBilhetePassagem("00000060");
				registro.setIsenta(rs.getInt("isenta"));
				registro.setValorTributado(valortributado);
				registro.setValorTotal(valortotal);

				exportacaoECF.getListaRegistroECF().add(registro);

			}
			rs.close();
			ps.close();
			// gerarListas runs only after every row was added. When the loop fails it is skipped,
			// and the record list holds only the rows read before the failure.
			exportacaoECF.gerarListas();
		} catch (Exception e) {
			// Any exception, SQL or conversion, is logged and swallowed.
			log.error(e.getMessage(), e);
		}

		return exportacaoECF;
	}

	@Override
	public void limparCache(Connection connection) {
		// The service is fetched from the Spring context at each call rather than injected.
		ConstanteService constanteService = (ConstanteService)AppContext.getApplicationContext().getBean("constanteService");
		Constante contante = constanteService.buscarPorNomeConstante("LIMPA_CACHE_RELATORIOS");
		String command = null;
		// A missing or blank constant means nothing runs. Otherwise its text is prepared on the
		// caller's connection.
		if (contante != null && StringUtils.isNotBlank(contante.getValorconstante())) {
			command = contante.getValorconstante();
			PreparedStatement pstmt = null;
			try {
				pstmt = connection.prepareStatement(command);
				// The configured text is prepared as a statement and run through execute. Any
				// failure is logged and not rethrown.
				pstmt.execute();
			} catch (Exception e) {
				log.error("", e);
			} finally {
				try {
					if (pstmt != null && !pstmt.isClosed()) {
						pstmt.close();
					}
				} catch (Exception e) {
					log.error("", e);
				}
			}
		}
	}

	/**
	 * Builds CFC records per printer, day and reduction counters for one company and origin state.
	 * The inner query unions coupon-based rows from fiscal_r4 with rows for tickets that have no
	 * coupon; the outer query sums the exempt, gross, grand and sales totals per group and keeps
	 * groups with positive sales. Errors are logged, and the rows mapped so far are returned.
	 */
	@Override
	@Deprecated
	public List<ExportacaoECFTipoCFC> buscarRegistroECFTipoCFC(Connection connection, Date inicio, Date fim,
			Integer empresaId, String cveestado) {
		
		List<ExportacaoECFTipoCFC> retorno = new ArrayList<ExportacaoECFTipoCFC>();
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append(" 	ecf,");
		sb.append(" 	numserie,");
		sb.append(" 	datamov,");
		sb.append(" 	cooinicial,");
		sb.append(" 	coofinal,");
		sb.append(" 	crz,");
		sb.append(" 	cro,");
		sb.append(" 	coo,");
		sb.append(" 	codestabelecimento,");
		sb.append(" 	codestabelecimentoimpressora,");
		sb.append(" 	numeroidentificacao,");
		sb.append(" 	estadoorigem,");
		sb.append(" 	sum(totalisenta) as totalisenta,");
		sb.append(" 	sum(vendabrutadiaria) as vendabrutadiaria,");
		sb.append(" 	sum(totgeral) as totgeral,");
		sb.append(" 	sum(totalvenda) as totalvenda");
		sb.append(" from ");
		sb.append(" (");
		sb.append(" 	select distinct");
		sb.append(" 		imp.numserie20 as ecf,");
		sb.append(" 		imp.numserie as numserie,");
		sb.append(" 		r2.datamov as datamov,");
		sb.append(" 		r2.cooinicial as cooinicial,");
		sb.append(" 		r2.coofinal as coofinal,");
		sb.append(" 		r2.crz as crz,");
		sb.append(" 		r2.cro as cro,");
		sb.append(" 		r2.coo as coo,");
		sb.append(" 		CASE WHEN s.aliasorigen_id IS NULL THEN ei.codestabelecimento ELSE eis.codestabelecimento END as codestabelecimento,");
		sb.append(" 		e.codestabelecimento as codestabelecimentoimpressora,");
		sb.append(" 		imp.numeroidentificacao as numeroidentificacao,");
		sb.append(" 		(CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estadoorigem,");
		sb.append(" 		coalesce((");
		// totalisenta sums, over the printer's coupons of that day whose effective origin and
		// destination share a region, each coupon total divided by 100 minus its N1 items.
		sb.append(" 			select sum((coalesce(to_number(r4i.imptotalliquido), 0) / 100 - coalesce((select sum(to_number(r5x.imptotalliquido) / 100) from fiscal_r5 r5x where r5x.contador = r4i.contador and r5x.numserie20 = r4i.numserie20 and r5x.totparcial like 'N1'), 0)))"); 
		sb.append(" 			from fiscal_r4 r4i");
		sb.append(" 			join caja ci on ci.caja_id = r4i.caja_id");
		sb.append(" 			join parada poi on poi.parada_id = ci.origen_id");
		sb.append(" 			join parada pdi on pdi.parada_id = ci.destino_id");
		sb.append(" 			left join alias_servico si on si.origen_id = ci.origen_id and si.destino_id = ci.destino_id and (si.corrida_id = ci.corrida_id or si.corrida_id is null) and si.ruta_id = ci.ruta_id");
		sb.append(" 			left join parada posi on posi.parada_id = si.aliasorigen_id");
		sb.append(" 			left join parada pdsi on pdsi.parada_id = si.aliasdestino_id");
		sb.append(" 			where r4i.numserie20 = r4.numserie20 and r4i.datamov = r2.datamov");
		sb.append(" 			and (nvl(case when si.aliasorigen_id is null then poi.regionmetropolitana_id else posi.regionmetropolitana_id end, -1) = nvl(case when si.aliasorigen_id is null then pdi.regionmetropolitana_id else pdsi.regionmetropolitana_id end, -2))");
		sb.append(" 		), 0) as totalisenta,");
		// vendabrutadiaria and totgeral are stored as text and divided by 100, so '0001250'
		// becomes 12.5.
		sb.append(" 		to_number(r2.vendabrutadiaria)/100 as vendabrutadiaria,");
		sb.append(" 		to_number(r2.totgeral)/100 as totgeral,");
		sb.append(" 		(");
		// totalvenda is the coupon total minus its N1 items, both divided by 100. A coupon of
		// '5000' with one N1 item of '800' gives 50 - 8 = 42.
		sb.append(" 		    (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		sb.append(" 		    coalesce((");
		sb.append(" 		        select sum(to_number(coalesce(r5x.imptotalliquido,'0')) / 100)");
		sb.append(" 		        from fiscal_r5 r5x");
		sb.append(" 		        where r5x.contador = r4.contador and r5x.numserie20 = r4.numserie20 and r5x.totparcial like 'N1'");
		sb.append(" 		    ), 0)");
		sb.append(" 		) as totalvenda,");
		sb.append(" 		b.boleto_id as caja_id");
		sb.append(" 	from fiscal_r4 r4");
		sb.append(" 	join fiscal_r2 r2 on r2.numserie20 = r4.numserie20 and r2.datamov = r4.datamov");
		sb.append(" 	join fiscal_impressora imp on imp.numserie20 = r4.numserie20");
		sb.append(" 	join boleto b on b.boleto_id = r4.boleto_id");
		sb.append(" 	join parada po on po.parada_id = b.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id and ei.estado_id = co.estado_id");
		sb.append(" 	left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");			
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = b.empresacorrida_id and eis.estado_id = cos.estado_id");
		sb.append(" 	left join estado e on e.estado_id = imp.estadolocal_id");
		sb.append(" 	where b.activo = 1");
		sb.append(" 	and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		// Coupons flagged 'S' are excluded, and a null flag counts as 'N'.
		sb.append(" 	and coalesce(r4.indcancelamento, 'N') <> 'S'");
		// The coupon branch compares datamov with yyyyMMdd text and takes placeholders 1 to 4.
		sb.append(" 	and r4.datamov >= ? and r4.datamov <= ?");
		sb.append(" 	and b.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		// Because caja_id is selected, UNION only removes rows that repeat the same ticket, so two
		// tickets with equal amounts are both summed.
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		sb.append(" 		(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 		(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie as numserie,");
		sb.append(" 		to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		sb.append(" 		case when r2.numserie20 is null then '000001' else r2.cooinicial end as cooinicial,");
		sb.append(" 		case when r2.numserie20 is null then '000001' else r2.coofinal end as coofinal,");
		// Tickets on printers without a reduction that day get fixed placeholder counters and an
		// 'X' prefix.
		sb.append(" 		case when r2.numserie20 is null then '0000' else r2.crz end as crz,");
		sb.append(" 		case when r2.numserie20 is null then '0000' else r2.cro end as cro,");
		sb.append(" 		case when r2.numserie20 is null then '000000' else r2.coo end as coo,");
		sb.append(" 		CASE WHEN s.aliasorigen_id IS NULL THEN ei.codestabelecimento ELSE eis.codestabelecimento END as codestabelecimento,");
		sb.append(" 		e.codestabelecimento as codestabelecimentoimpressora,");
		sb.append(" 		imp.numeroidentificacao as numeroidentificacao,");
		sb.append(" 		CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END as estadoorigem,");
		sb.append(" 		(");
		sb.append(" 			select nvl(sum(ci.preciopagado), 0)");
		sb.append(" 			from caja ci");
		sb.append(" 			join parada poi on poi.parada_id = ci.origen_id");
		sb.append(" 			join parada pdi on pdi.parada_id = ci.destino_id");
		sb.append(" 			left join alias_servico si on si.origen_id = ci.origen_id and si.destino_id = ci.destino_id and (si.corrida_id = ci.corrida_id or si.corrida_id is null) and si.ruta_id = ci.ruta_id");
		sb.append(" 			left join parada posi on posi.parada_id = si.aliasorigen_id");
		sb.append(" 			left join parada pdsi on pdsi.parada_id = si.aliasdestino_id");
		sb.append(" 			where ci.caja_id = c.caja_id");
		sb.append(" 			and (nvl(case when si.aliasorigen_id is null then poi.regionmetropolitana_id else posi.regionmetropolitana_id end, -1) = nvl(case when si.aliasorigen_id is null then pdi.regionmetropolitana_id else pdsi.regionmetropolitana_id end, -2))");
		sb.append(" 		) as totalisenta,");
		// Tickets without a coupon add nothing to vendabrutadiaria. Their totgeral is the ticket's
		// five charges and their totalvenda its price.
		sb.append(" 		0 as vendabrutadiaria,");
		sb.append(" 		(");
		sb.append(" 			select nvl(sum(ci.preciopagado + ci.importetaxaembarque + ci.importeseguro + ci.importepedagio + ci.importeoutros), 0)");
		sb.append(" 			from caja ci");
		sb.append(" 			where ci.caja_id = c.caja_id");
		sb.append(" 		) as totgeral,");
		sb.append(" 		(");
		sb.append(" 			select nvl(sum(ci.preciopagado), 0)");
		sb.append(" 			from caja ci");
		sb.append(" 			where ci.caja_id = c.caja_id");
		sb.append(" 		) as totalvenda,");
		sb.append(" 		c.caja_id");
		sb.append(" 	from caja c");
		sb.append(" 	join parada po on po.parada_id = c.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = co.estado_id");
		sb.append(" 	join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" 	left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id");			
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = cos.estado_id");
		sb.append(" 	left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" 	left join estado e on e.estado_id = imp.estadolocal_id");
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		// r4.caja_id is null keeps only tickets with no fiscal_r4 coupon, so the two branches
		// never count the same ticket.
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" )");
		// Groups whose summed sales are not positive are dropped.
		sb.append(" having sum(totalvenda) > 0");
		sb.append(" group by ecf, numserie, datamov, cooinicial, coofinal, crz, cro, coo, codestabelecimento, codestabelecimentoimpressora, numeroidentificacao, estadoorigem");
		sb.append(" order by datamov");
		
		try{
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// Placeholders 1 to 4 serve the coupon branch with yyyyMMdd text, and 5 to 8 serve the
			// ticket branch with date-time text. The time of day is part of the pattern text here
			// instead of being appended.
			ps.setString(1, DateUtil.getStringDate(inicio, "yyyyMMdd"));
			ps.setString(2, DateUtil.getStringDate(fim, "yyyyMMdd"));
			ps.setLong(3, empresaId);
			ps.setString(4, cveestado);
			ps.setString(5, DateUtil.getStringDate(inicio, "dd/MM/yyyy 00:00:00"));
			ps.setString(6, DateUtil.getStringDate(fim, "dd/MM/yyyy 23:59:59"));
			ps.setLong(7, empresaId);
			ps.setString(8, cveestado);
			
			ResultSet rs = ps.executeQuery();		
			
			ExportacaoECFTipoCFC registro = null;
			while(rs.next()) {
				
				BigDecimal totalIsenta = BigDecimal.ZERO;
				BigDecimal totalvenda = BigDecimal.ZERO;
				
				if(rs.getBigDecimal("totalisenta") != null){
					totalIsenta = rs.getBigDecimal("totalisenta");
				}
				if(rs.getBigDecimal("totalvenda") != null){
					totalvenda = rs.getBigDecimal("totalvenda");
				}
				
				registro = new ExportacaoECFTipoCFC();
				registro.setEstabelecimento(rs.getString("codestabelecimento"));
				registro.setDataEmissao(rs.getString("datamov"));
				registro.setNumeroIdentificacaoECF(rs.getString("numeroidentificacao") != null && !rs.getString("numeroidentificacao").isEmpty() ? rs.getString("numeroidentificacao") : "0");
				registro.setEcf(rs.getString("ecf"));
				// CooReducaoZ takes the fiscal_r2 coo, or '000000' for printers without a
				// reduction, while the coupon range comes from cooinicial and coofinal.
				registro.setCooReducaoZ(Integer.valueOf(rs.getString("coo")));
				registro.setCooInicial(Integer.valueOf(rs.getString("cooinicial")));
				registro.setCooFinal(Integer.valueOf(rs.getString("coofinal")));
				registro.setContadorReducao(Integer.valueOf(rs.getString("crz")));
				registro.setCro(Integer.valueOf(rs.getString("cro")));
				registro.setValorTotal(totalvenda);
				registro.setValorIsentas(totalIsenta);
				registro.setEstabelecimentoECF(rs.getString("codestabelecimentoimpressora"));
				registro.setNumeroSerie(rs.getString("numserie"));
				registro.setInfoPadraoBilhetePassagem("00000060");
				
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		}catch(Exception e){
			log.error(e.getMessage(), e);
		}
		
		return retorno;
	}

	/**
	 * Builds CCF records, one per coupon, for one company and origin state. Each record gets its
	 * taxed service value, tax situation code, CFOP and ICMS base and rate. The inner query unions
	 * coupon rows with rows for tickets that have no coupon. Records whose value is zero are left
	 * out, and errors are logged with partial results returned.
	 */
	@Override
	@Deprecated
	public List<ExportacaoECFTipoCCF> buscarRegistroECFTipoCCF(Connection conn, Date dataInicio, Date dataFim, Integer empresaId, String cveestado) {
		List<ExportacaoECFTipoCCF> retorno = new ArrayList<ExportacaoECFTipoCCF>();

		StringBuilder sb = new StringBuilder();
		sb.append(" select ecf, datamov, coo, sum(valortarifa) as valortarifa, sum(preciopagado) as preciopagado, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta, numfoliosistema, sum(valortotal) as valortotal");
		sb.append(" from (");
		sb.append(" 	select distinct");
		sb.append(" 	  r4.numserie20 as ecf,");
		sb.append(" 	  r4.datamov as datamov,");
		sb.append(" 	  r4.coo as coo,");
		sb.append(" 	  (");
		sb.append(" 		  (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		sb.append(" 		  coalesce((");
		sb.append(" 		      select sum(to_number(coalesce(r5x.imptotalliquido,'0')) / 100)");
		sb.append(" 		      from fiscal_r5 r5x");
		sb.append(" 		      where r5x.contador = r4.contador and r5x.numserie20 = r4.numserie20 and r5x.totparcial like 'N1'");
		sb.append(" 		  ), 0)");
		sb.append(" 	  ) as valortarifa,");
		sb.append(" 	  c.preciopagado as preciopagado,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		// valortotal is r4.impsubtotal divided by 100 in the coupon branch, and the sum of all
		// five charges in the ticket branch.
		sb.append(" 	  to_number(r4.impsubtotal)/100 as valortotal,");
		sb.append(" 	  b.numfoliosistema as numfoliosistema,");
		sb.append(" 	  b.boleto_id as caja_id");
		sb.append(" 	from fiscal_r4 r4");
		// This join to non-N1 items only multiplies rows. No r5 column is selected, so DISTINCT
		// removes the copies again.
		sb.append(" 	left join fiscal_r5 r5 on r5.numserie20 = r4.numserie20 and r5.coo = r4.coo and r5.totparcial not like 'N1'");
		// caja is a left join here, so preciopagado is null for a coupon whose ticket has no caja
		// row.
		sb.append(" 	left join caja c on c.caja_id = r4.caja_id");
		sb.append(" 	join fiscal_r2 r2 on r2.numserie20 = r4.numserie20 and r2.datamov = r4.datamov");
		sb.append(" 	join boleto b on b.boleto_id = r4.boleto_id");
		sb.append(" 	join parada po on po.parada_id = b.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = b.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" 	where coalesce(r4.indcancelamento, 'N') <> 'S' and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1 and b.activo = 1 and r4.datamov >= ? and r4.datamov <= ? and b.empresacorrida_id = ? and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		sb.append(" 	  (case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	  to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		// Tickets without a coupon are exported under the fixed coo '000001'.
		sb.append(" 	  '000001' as coo,");
		sb.append(" 	  c.preciopagado as valortarifa,");
		sb.append(" 	  c.preciopagado as preciopagado,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  c.preciopagado + c.importetaxaembarque + c.importeseguro + c.importepedagio + c.importeoutros as valortotal,");
		sb.append(" 	  c.numfoliosistema as numfoliosistema,");
		sb.append(" 	  c.caja_id");
		sb.append(" 	from caja c");
		sb.append(" 	join parada po on po.parada_id = c.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = c.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" 	left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" 	left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and (c.preciopagado + c.importetaxaembarque + c.importeseguro + c.importepedagio + c.importeoutros) > 0");
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" ) ");
		sb.append(" group by ecf, datamov, coo, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta, numfoliosistema");

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());

			ps.setString(1, DateUtil.getStringDate(dataInicio, "yyyyMMdd"));
			ps.setString(2, DateUtil.getStringDate(dataFim, "yyyyMMdd"));
			ps.setLong(3, Long.valueOf(empresaId));
			ps.setString(4, cveestado);

			ps.setString(5, DateUtil.getStringDate(dataInicio, "dd/MM/yyyy 00:00:00"));
			ps.setString(6, DateUtil.getStringDate(dataFim, "dd/MM/yyyy 23:59:59"));
			ps.setLong(7, Long.valueOf(empresaId));
			ps.setString(8, cveestado);

			ResultSet rs = ps.executeQuery();
			ExportacaoECFTipoCCF registro = null;
			while(rs.next()) {
				BigDecimal valorTributado = BigDecimal.ZERO;

				// valortarifa is read as text and parsed through Double, so BigDecimal.valueOf
				// yields the double's shortest decimal form, such as 42.5 for '42.5'. When it is
				// null, preciopagado is used instead and the fallback is logged.
				if(rs.getString("valortarifa") != null) {
					valorTributado = BigDecimal.valueOf(Double.valueOf(rs.getString("valortarifa")));
				} else {
					valorTributado = rs.getBigDecimal("preciopagado");
					log.info("Tarifa nao encontrada na R5. (ECF: " + rs.getString("ecf") + " / DATAMOV: " + rs.getString("datamov") + " / COO: " + rs.getString("coo") + ")");
				}

				registro = new ExportacaoECFTipoCCF();

				registro.setEcf(rs.getString("ecf"));
				registro.setDataEmissao(rs.getString("datamov"));
				registro.setCoo(Integer.valueOf(rs.getString("coo")));
				registro.setValorServico(valorTributado);
				registro.setDescontoGlobal(null);
				registro.setCodigoParticipante(null);
				registro.setSituacaoCOO(0);
				registro.setAcrescimo(null);
				registro.setNumFolioSistema(rs.getString("numFolioSistema"));

				registro.setCodigoSituacaoTribColunaB(null);

				if(rs.getInt("isenta") == 1) { //não tributado ICMS
					registro.setCodigoSituacaoTribColunaB(40);
				}

				registro.setUfOrigem(rs.getString("estado_origem"));
				registro.setMunicipioOrigem(Integer.valueOf(rs.getString("municipio_origem")));
				registro.setUfDestino(rs.getString("estado_destino"));

				if(rs.getString("estado_origem").equals(rs.getString("estado_destino"))) {
					registro.setCfop(5357); //Prestação de serviço de transporte iniciada na mesma UF do destino
				} else {
					registro.setCfop(6357); //Prestação de serviço de transporte iniciada em UF diversa da do destinatário
				}

				if(registro.getCodigoSituacaoTribColunaB() == null) {
					// getInt truncates, so a reduction of 0.5 reads as 0 and gives code 0, while
					// 12.5 gives 20. A null reduction also reads as 0.
					registro.setCodigoSituacaoTribColunaB((rs.getInt("red_base_calc_icms") == 0 ? 0 : 20));
				}

				//Calculos
				BigDecimal red_base_calc_icms = rs.getBigDecimal("red_base_calc_icms");
				BigDecimal tributacao_importacao = rs.getBigDecimal("tributacao_importacao");
				BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;

				// The code's text must equal one of the listed codes. Code 40 clears the rate,
				// while codes 0 and 20 do not match and keep it.
				if(Arrays.asList("30", "40", "41", "50", "60").contains(registro.getCodigoSituacaoTribColunaB().toString())) { //válido para as situações: 30, 40, 41, 50 e 60
					tributacao_importacao = BigDecimal.ZERO;
				}

				if(red_base_calc_icms != null) {
					// With a value of 100 and a reduction of 20, the base is 100 - 100 × 0.2 = 80.
					// A null reduction leaves the base at the full value.
					valorBaseCalculoICMS = valorTributado.subtract(valorTributado.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
				} else {
					valorBaseCalculoICMS = valorTributado;
				}

				if(rs.getInt("isenta") == 1) { //não tributado ICMS
					// Exempt coupons carry a null base, not zero.
					valorBaseCalculoICMS = null;
				}

				registro.setValorTotal(valorTributado);

				registro.setTributacaoICMS((registro.getCodigoSituacaoTribColunaB() == 40 ? 2 : 1)); //Calculando baseado na regra: 1: Tributada; 2: Isenta; 9: Demais;
				registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
				// The rate is stored in its percentage form, not divided by 100, and it is zero
				// for the codes in the list above.
				registro.setAliquotaICMS(tributacao_importacao);
				
				if(valorTributado.doubleValue() != 0) { //registros sem valor nao sao exportados
					retorno.add(registro);
				}
			}
			rs.close();
			ps.close();
		} catch(Exception e) {
			log.error(e.getMessage(), e);
		}

		return retorno;
	}

	/**
	 * Builds ICF records for one company and origin state. Coupon and ticket rows are totalled by
	 * printer, day, destination state, CFOP and tax code, and ICMS base, debit, exempt and other
	 * amounts are derived for each total. The inner query unions coupon rows with rows for tickets
	 * that have no coupon and sums their values per coupon first. Errors are logged, and the
	 * groups built so far are returned.
	 */
	@Deprecated
	@Override
	public List<ExportacaoECFTipoICF> buscarRegistroECFTipoICF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoECFTipoICF> retorno = new ArrayList<ExportacaoECFTipoICF>();
		StringBuilder sb = new StringBuilder();
		sb.append(" select ecf, datamov, coo, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta, sum(valortotal) as valortotal");
		sb.append(" from (");
		sb.append(" 	select distinct");
		sb.append(" 	  r4.numserie20 as ecf,");
		sb.append(" 	  r4.datamov as datamov,");
		sb.append(" 	  r4.coo as coo,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  (");
		sb.append(" 		  (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		sb.append(" 		  coalesce((");
		sb.append(" 		      select sum(to_number(coalesce(r5x.imptotalliquido,'0')) / 100)");
		sb.append(" 		      from fiscal_r5 r5x");
		sb.append(" 		      where r5x.contador = r4.contador and r5x.numserie20 = r4.numserie20 and r5x.totparcial like 'N1'");
		sb.append(" 		  ), 0)");
		sb.append(" 	  ) as valortotal");
		sb.append(" 	from fiscal_r4 r4");
		sb.append(" 	join fiscal_r2 r2 on r2.numserie20 = r4.numserie20 and r2.datamov = r4.datamov");
		sb.append(" 	join boleto b on b.boleto_id = r4.boleto_id");
		sb.append(" 	join parada po on po.parada_id = b.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = b.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" 	where coalesce(r4.indcancelamento, 'N') <> 'S' and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1 and b.activo = 1 and r4.datamov >= ? and r4.datamov <= ? and b.empresacorrida_id = ? and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		sb.append(" 	  (case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	  to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		sb.append(" 	  '000001' as coo,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN cd.codibge ELSE cds.codibge END) as municipio_destino,");
		sb.append(" 	  (CASE WHEN s.aliasdestino_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasdestino_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append(" 	  (c.preciopagado) as valortotal");
		sb.append(" 	from caja c");
		sb.append(" 	join parada po on po.parada_id = c.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = c.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" 	left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" 	left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and (c.preciopagado) > 0");
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" )");
		sb.append(" group by ecf, datamov, coo, municipio_origem, estado_origem, municipio_destino, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, isenta");
		sb.append(" order by ecf, datamov");
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// registros fiscal_r4
			ps.setString(1, DateUtil.getStringDate(inicio, "yyyyMMdd"));
			ps.setString(2, DateUtil.getStringDate(fim, "yyyyMMdd"));
			ps.setLong(3, empresaId);
			ps.setString(4, cveestado);
			
			// vendas da caja sem registro fiscal_r4
			ps.setString(5, DateUtil.getStringDate(inicio, "dd/MM/yyyy 00:00:00"));
			ps.setString(6, DateUtil.getStringDate(fim, "dd/MM/yyyy 23:59:59"));
			ps.setLong(7, empresaId);
			ps.setString(8, cveestado);
			ResultSet rs = ps.executeQuery();

			ExportacaoECFTipoICF registro = null;
			// Rows are merged in memory by key because the key uses the derived CFOP and tax code,
			// which the SQL grouping does not contain.
			Map<String, ExportacaoECFTipoICF> group = new HashMap<String, ExportacaoECFTipoICF>();
			while (rs.next()) {
				BigDecimal valorTotal = rs.getBigDecimal("valortotal");
				
				// Rows with a null or zero total are skipped entirely.
				if (valorTotal != null && valorTotal.doubleValue() != 0) {
					BigDecimal red_base_calc_icms = MoneyHelper.instanciar(rs.getBigDecimal("red_base_calc_icms"));
					BigDecimal porc_red_municipal = MoneyHelper.instanciar(rs.getBigDecimal("porc_red_municipal"));
					BigDecimal porc_red_estadual = MoneyHelper.instanciar(rs.getBigDecimal("porc_red_estadual"));
					BigDecimal tributacao_importacao = MoneyHelper.instanciar(rs.getBigDecimal("tributacao_importacao"));
					BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
					// The base is the total minus total × reduction/100, computed through
					// MoneyHelper. Without a reduction, the base is the whole total.
					if (red_base_calc_icms != null) {
						BigDecimal aRed_base_calc_icms = MoneyHelper.dividir(red_base_calc_icms, BigDecimal.valueOf(100.0));
						valorBaseCalculoICMS = MoneyHelper.subtrair(valorTotal, MoneyHelper.multiplicar(valorTotal, aRed_base_calc_icms));
					} else {
						valorBaseCalculoICMS = valorTotal;
					}
									
					BigDecimal valorICMSDebitado = BigDecimal.ZERO;
					// The debit is the base times rate/100. With no rate it stays zero.
					if (tributacao_importacao != null) {
						BigDecimal aTributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
						valorICMSDebitado = MoneyHelper.multiplicar(valorBaseCalculoICMS, aTributacao_importacao);
					}
					
					BigDecimal valorICMSIsento = BigDecimal.ZERO;
					// outros is whatever the reduction removed from the total.
					BigDecimal valorICMSOutros = MoneyHelper.subtrair(valorTotal, valorBaseCalculoICMS);
									
					String ecf = rs.getString("ecf");
					String datamov = rs.getString("datamov");
					String ufDestino = "";
					String ufOrigem = "";
					Integer municipioOrigem = 0;
					Integer cfop = 0;
					Integer codigoSituacaoTribColunaB = null;
					// An exempt trip gets code 40 here, and the block further down resets its ICMS
					// figures.
					if (rs.getInt("isenta") == 1) {
						codigoSituacaoTribColunaB = 40;
						valorICMSOutros = valorTotal;
					}
					ufDestino = rs.getString("estado_destino");
					ufOrigem = rs.getString("estado_origem");
					municipioOrigem = rs.getInt("municipio_origem");
					if (rs.getString("estado_origem").equals(rs.getString("estado_destino"))) {
						cfop = 5357;
					} else {
						cfop = 6357;						
					}
					// Non-exempt rows get 0 when the reduction reads as 0 through getInt and 20
					// otherwise, with the same truncation as in the CCF export.
					if (codigoSituacaoTribColunaB == null) {
						codigoSituacaoTribColunaB = rs.getInt("red_base_calc_icms") == 0 ? 0 : 20;
					}
					
					if (codigoSituacaoTribColunaB == 40) { // isentas
						tributacao_importacao = BigDecimal.ZERO;
						valorBaseCalculoICMS = BigDecimal.ZERO;
						valorICMSDebitado = BigDecimal.ZERO;
						valorICMSOutros = BigDecimal.ZERO;
						// After this block an exempt row adds its whole total to valorICMSIsento
						// and nothing to the other ICMS figures.
						valorICMSIsento = valorTotal;
					}
					
					// A key looks like 'ABC123|20240105|PR|5357|0'. Every row sharing it is added
					// into one record.
					String key = ecf + "|" + datamov + "|" + ufDestino + "|" + cfop.toString() + "|" + codigoSituacaoTribColunaB.toString();
					// For an existing key, this row's amounts are first added to the stored ones
					// and then written back below.
					if (group.containsKey(key)) {
						registro = group.get(key);
						valorTotal = MoneyHelper.somar(valorTotal, registro.getValorTotal());
						valorBaseCalculoICMS = MoneyHelper.somar(valorBaseCalculoICMS, registro.getValorBaseCalculoICMS());
						valorICMSDebitado = MoneyHelper.somar(valorICMSDebitado, registro.getValorICMSDebitado());						
						valorICMSIsento = MoneyHelper.somar(valorICMSIsento, registro.getValorICMSIsento());
						valorICMSOutros = MoneyHelper.somar(valorICMSOutros, registro.getValorICMSOutros());
					} else {
						registro = new ExportacaoECFTipoICF();
						registro.setEcf(ecf);
						registro.setDataEmissao(datamov);
						registro.setUfDestino(ufDestino);
						registro.setCfop(cfop);
						registro.setCodigoSituacaoTribColunaB(codigoSituacaoTribColunaB);
						// Rate, origin and reductions come from the first row of each key; later
						// rows only add their amounts.
						registro.setAliquotaICMS(tributacao_importacao);
						registro.setUfOrigem(ufOrigem);
						registro.setMunicipioOrigem(municipioOrigem);
						registro.setRedutorBaseCalculoIcms(red_base_calc_icms);
						registro.setRedutorMunicipalIcms(porc_red_municipal);
						registro.setRedutorEstadualIcms(porc_red_estadual);
						group.put(key, registro);
					}
					registro.setValorTotal(valorTotal);
					registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
					registro.setValorICMSDebitado(valorICMSDebitado);
					registro.setValorICMSIsento(valorICMSIsento);
					registro.setValorICMSOutros(valorICMSOutros);
				}
			}
			// The records come from a HashMap, so the output order does not follow the SQL order.
			for (Map.Entry<String, ExportacaoECFTipoICF> entry : group.entrySet()) {
				retorno.add(entry.getValue());
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return retorno;
	}


	/**
	 * Builds the fiscal export query for ECF records of type PRC, runs it in a
	 * Hibernate work unit and groups the rows by ECF, date, origin state and
	 * origin municipality into export records.
	 */
@Override
@Deprecated
	public List<ExportacaoECFTipoPRC> buscarRegistroECFTipoPRC(final Connection conn, final Date inicio,
			final Date fim, final Integer empresaId,final String cveestado) {
		
		final List<ExportacaoECFTipoPRC> retorno = new ArrayList<ExportacaoECFTipoPRC>();
		
		final StringBuilder sb = new StringBuilder();
		sb.append(" select ecf, datamov, municipio_origem, estado_origem, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao, SUM(valortotal) as valortotal");
		sb.append(" from (");
		sb.append(" 	select distinct");
		sb.append(" 	  r4.coo as coo,");
		sb.append(" 	  r4.numserie20 as ecf,");
		sb.append(" 	  r4.datamov as datamov,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (");
		sb.append(" 		  (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		sb.append(" 		  coalesce((");
		sb.append(" 		      select sum(to_number(coalesce(r5x.imptotalliquido,'0')) / 100)");
		sb.append(" 		      from fiscal_r5 r5x");
		sb.append(" 		      where r5x.contador = r4.contador and r5x.numserie20 = r4.numserie20 and r5x.totparcial like 'N1'");
		sb.append(" 		  ), 0)");
		sb.append(" 	  ) as valortotal,");
		sb.append(" 	  b.boleto_id as caja_id");
		sb.append(" 	from fiscal_r4 r4");
		sb.append(" 	join fiscal_r2 r2 on r2.numserie20 = r4.numserie20 and r2.datamov = r4.datamov");
		sb.append(" 	join boleto b on b.boleto_id = r4.boleto_id");
		sb.append(" 	join parada po on po.parada_id = b.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = b.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" 	where coalesce(r4.indcancelamento, 'N') <> 'S' and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1 and b.activo = 1 and r4.datamov >= ? and r4.datamov <= ? and b.empresacorrida_id = ? and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		sb.append(" 	  '000001' as coo,");
		sb.append(" 	  (case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 	  to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  c.preciopagado as valortotal,");
		sb.append(" 	  c.caja_id");
		sb.append(" 	from caja c");
		sb.append(" 	join parada po on po.parada_id = c.origen_id");
		sb.append(" 	join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" 	join estado eo on eo.estado_id = co.estado_id");
		sb.append(" 	join parada pd on pd.parada_id = c.destino_id");
		sb.append(" 	join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" 	join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" 	join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" 	join fiscal_impressora imp on imp.numserie = c.serieimpfiscal");
		sb.append(" 	left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id");
		sb.append(" 	left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" 	left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" 	left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" 	left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" 	left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" 	left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" 	left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" 	left join fiscal_r4 r4 on r4.caja_id = c.caja_id");
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and (c.preciopagado) > 0");
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		// The outer GROUP BY does not include coo, so it already sums across coupons before the
		// Java grouping runs.
		sb.append(" ) group by ecf, datamov, municipio_origem, estado_origem, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao");
		
		Session session = null;
		
		try {
			
			// A separate Hibernate session is opened, and its JDBC connection is used through
			// doWork. The SQL text, dates and result list are final so that the anonymous Work can
			// read them.
			session = getSessionFactory().openSession();
			session.doWork(new Work() {
				
				@Override public void execute(Connection connection) throws SQLException {
					
					PreparedStatement ps = connection.prepareStatement(sb.toString());
					
					int i = 1;
					
					// The coupon branch takes placeholders 1 to 4 with yyyyMMdd text, and the
					// ticket branch takes 5 to 8 with date-time text.
					ps.setString(i++, DateUtil.getStringDate(inicio, "yyyyMMdd"));
					ps.setString(i++, DateUtil.getStringDate(fim, "yyyyMMdd"));
					ps.setLong(i++, empresaId);
					ps.setString(i++, cveestado);
					
					ps.setString(i++, DateUtil.getStringDate(inicio, "dd/MM/yyyy 00:00:00"));
					ps.setString(i++, DateUtil.getStringDate(fim, "dd/MM/yyyy 23:59:59"));
					ps.setLong(i++, empresaId);
					ps.setString(i++, cveestado);
					
					ResultSet rs = ps.executeQuery();
					ExportacaoECFTipoPRC registro = null;
					Map<String, ExportacaoECFTipoPRC> group = new HashMap<String, ExportacaoECFTipoPRC>();
					while(rs.next()) {
						
						BigDecimal valorTotal = rs.getBigDecimal("valortotal");
						
						BigDecimal red_base_calc_icms = MoneyHelper.instanciar(rs.getBigDecimal("red_base_calc_icms"));
						BigDecimal tributacao_importacao = MoneyHelper.instanciar(rs.getBigDecimal("tributacao_importacao"));
						
						BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
						// The rate is turned into a fraction here, and that fraction is also what
						// setTributacao stores for a new key.
						if(tributacao_importacao != null) {
							tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
						}
						
						// The base is the total minus total × reduction/100, or the whole total
						// when there is no reduction.
						if(red_base_calc_icms != null) {
							BigDecimal aRed_base_calc_icms = MoneyHelper.dividir(red_base_calc_icms, BigDecimal.valueOf(100.0));
							valorBaseCalculoICMS = MoneyHelper.subtrair(valorTotal, MoneyHelper.multiplicar(valorTotal, aRed_base_calc_icms));
						} else {
							valorBaseCalculoICMS = valorTotal;
						}
						
						BigDecimal valorICMS = BigDecimal.ZERO;
						if(tributacao_importacao != null) {
							valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
						}
						
						// Rows are merged per printer, day, origin state and origin municipality.
						final String key = rs.getString("ecf") + "|" + rs.getString("datamov") + "|" + rs.getString("estado_origem") + "|" +
								rs.getString("municipio_origem");
						
						if(group.containsKey(key)) {
							
							// segue somatoria
							registro = group.get(key);
							// Later rows of a key add their totals, base and ICMS to the record
							// created by the first row.
							registro.setValorTotal(MoneyHelper.somar(registro.getValorTotal(), valorTotal));
							registro.setValorBaseCalculoICMS(MoneyHelper.somar(registro.getValorBaseCalculoICMS(), valorBaseCalculoICMS));
							registro.setValorICMS(MoneyHelper.somar(registro.getValorICMS(), valorICMS));
							
						} else {
							
							registro = new ExportacaoECFTipoPRC();
							registro.setEcf(rs.getString("ecf"));
							registro.setDataEmissao(rs.getString("datamov"));
							registro.setUfOrigem(rs.getString("estado_origem"));
							registro.setMunicipioOrigem(Integer.valueOf(rs.getString("municipio_origem")));
							
							registro.setValorTotal(valorTotal);
							registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
							registro.setValorICMS(valorICMS);
							
							registro.setTributacao(tributacao_importacao);
							
						}
						
						// The same record object is put back, so an existing key keeps its entry.
						group.put(key, registro);
					}
					
					for(Map.Entry<String, ExportacaoECFTipoPRC> entry: group.entrySet()) {
						retorno.add(entry.getValue());
					}
					
					rs.close();
					ps.close();
				}
			});
			
		} catch(Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			
			// The session is closed after the work has run or failed.
			session.close();
		}
		
		return retorno;
	}

	/**
	 * Builds the BPR export for one company and state from consumed RMD folios flagged indbpr.
	 * Each folio row is joined to the tickets printed on it, and the Java loop corrects origin and
	 * CFOP toward the requested state before ExportacaoBPR derives its lists. Errors are logged,
	 * and the object is returned in whatever state it reached.
	 */
	@Override
	public ExportacaoBPR buscarRegistroBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		ExportacaoBPR exportacaoRMD = new ExportacaoBPR();

		// The company counts as a DIF company when its id appears in the comma-separated value of
		// IMPORT_FISCAL_DIF.
		boolean isDif = validaConstanteCustom(empresaId.toString(), "IMPORT_FISCAL_DIF");
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select distinct");
		sb.append("   eof.estado_id as codigoParticipantePar,");			// 1
		sb.append("   eif.codestabelecimento as codigoEstabelecimentoPar,");// 2
		sb.append("   e.nombempresa as nomeParticipante,");				// 3
		sb.append("   eof.cveestado as ufParticipante,");				// 4
		sb.append("   ie.cnpj as cnpjParticipante,");					// 5
		sb.append("   ie.numinscricaoestadual as ieParticipante,");		// 6
		sb.append("   ie.logradouro as logradouro,");					// 7
		sb.append("   ie.numero as numero,");							// 8
		sb.append("   ie.complemento as complemento,");					// 9
		sb.append("   ie.bairro as bairro,");							// 10
		sb.append("   ie.cep as cep,");									// 11
		sb.append("   cast(f.fechorfolio as date) as dataEmissaoRMD,");	// 12
		sb.append("   (case when s.aliasorigen_id is null then eo.estado_id else cos.estado_id end) as codigoParticipante,");	// 13
		sb.append("   ei.codestabelecimento as codigoEstabelecimento,");// 14
		// A ticket without an AIDF reports 'X' as AIDF number and series.
		sb.append("   coalesce(a.acfiscal, 'X') as numeroAIDF,");		// 15
		sb.append("   coalesce(a.serie, 'X') as serieAIDF,");			// 16
		sb.append("   a.subserie as subSerieAIDF,");						// 17
		sb.append("   f.folio as numeroFormularioBilheteAIDF,");		// 18
		sb.append("   (case when coalesce(f.indcancelacion, 0) = 1 then 'S' else 'N' end) as documentoCancelado,");// 19
		sb.append("   (case when (case when s.aliasorigen_id is null then eo.estado_id else cos.estado_id end) = ");
		sb.append("           (case when s.aliasorigen_id is null then cd.estado_id else cds.estado_id end) ");
		sb.append("            then ei.codigocontabilmunicipal else ei.codigocontabilestadual end) as codigoContabil,");//20 
		sb.append("   b.feccreacion as dataEmissao,");					// 21
		sb.append("   b.numfoliopreimpreso as numeroFormulario,");		// 22
		sb.append("   r.acfiscal as numeroAIDFRMD,");					// 23
		sb.append("   r.serie as serieAIDFRMD,");						// 24
		sb.append("   r.subserie as subSerieAIDFRMD,");					// 25
		sb.append("   b.foliormd as numeroRMD,");						// 26
		sb.append("   (case when ( coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = ");
		sb.append(" \t       coalesce(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2) ) then 1 else 0 end) as boletoIsento,");// 27
		sb.append("   (case when b.motivocancelacion_id is not null then 1 else 0 end) as boletoCancelado,");// 28
		sb.append("   b.preciopagado as valorPago,");					// 29
		sb.append("   (case when s.aliasorigen_id is null then ed.cveestado else eds.cveestado end) as ufDestino,");//30
		sb.append("   (case when s.aliasorigen_id is null then cd.codibge else cds.codibge end) as municipioDestino,");// 31
		sb.append("   (case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) as ufOrigem,");//32 
		sb.append("   (case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipioOrigem,");// 33
		sb.append("   cie.codibge as municipioOrigemPadrao,");			// 34
		sb.append("   (case when ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) =");
		sb.append("          (case when s.aliasorigen_id is null then ed.cveestado else eds.cveestado end)) then 5357 else 6357 end) as cfop,");// 35
		sb.append("   ei.porcredbaseicms as reducaoBaseCalcICMS,");		// 36
		sb.append("   ei.porcredmunicipal as porcReducaoMunicipal,");	// 37
		sb.append("   ei.porcredestadual as porcReducaoEstadual,");		// 38
		sb.append("   ei.tributacaoimportacao as tributacaoImportacao,"); // 39
		sb.append("   b.rmd_id,");										// 40
		sb.append("   coalesce(b.aidf_id, -1),");						// 41
		sb.append("   b.caja_id");										// 42
		sb.append(" from folio_consumo_rmd f");
		sb.append(" join estado eof on eof.estado_id = f.estado_id");
		sb.append(" join aidf r on r.aidf_id = f.rmd_id");
		sb.append(" join empresa e on e.empresa_id = f.empresa_id");
		sb.append(" join ciudad c on c.ciudad_id = e.ciudad_id");
		sb.append(" left join empresa_imposto eif on eif.activo = 1 and eif.empresa_id = f.empresa_id and eif.estado_id = eof.estado_id");
		sb.append(" left join inscricao_estadual ie on ie.empresa_id = f.empresa_id and ie.estado_id = eof.estado_id and ie.activo = 1");
		sb.append(" left join ciudad cie on cie.ciudad_id = ie.ciudad_id");
		// A folio is linked to tickets of the same company, RMD and folio number that were sold on
		// the same calendar day, compared as ddmmyyyy text. With no such ticket, the ticket
		// columns stay null.
		sb.append(" left join caja b on b.activo = 1 and b.rmd_id = f.rmd_id and b.empresacorrida_id = f.empresa_id and b.foliormd = f.folio and to_char(b.fechorventa, 'ddmmyyyy') = to_char(f.fechorfolio, 'ddmmyyyy')");
		sb.append(" left join parada po on po.parada_id = b.origen_id and po.activo = 1 ");
		sb.append(" left join ciudad co on co.ciudad_id = po.ciudad_id and co.activo = 1 ");
		sb.append(" left join estado eo on eo.estado_id = co.estado_id and eo.activo = 1 ");
		sb.append(" left join parada pd on pd.parada_id = b.destino_id");
		sb.append(" left join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" left join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" left join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = eof.estado_id");
		// The alias may be specific to the ticket's run or generic, and it must be active.
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id");
		sb.append("             and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" left join aidf a on a.aidf_id = b.aidf_id");
		sb.append(" where f.activo = 1 ");
		sb.append("   and f.indinactivo = 0 ");
		sb.append("   and f.indbpr = 1 ");
		sb.append("   and f.fechorfolio >= to_date(?,'DD/MM/YYYY HH24:MI:SS') and f.fechorfolio <= to_date(?,'DD/MM/YYYY HH24:MI:SS') ");
		sb.append("   and f.empresa_id = ? ");
		sb.append("   and eof.cveestado like ? ");
		// Cancelled folios are kept whatever their tickets look like. All other folios need a
		// ticket that passes the sale filter below.
		sb.append("   and (f.indcancelacion = 1 or ( ");
		// For a DIF company the sale filter accepts more sale types and also requires an AIDF and
		// an uncancelled ticket.
		if(isDif) {
		sb.append("   ((b.tipoventa_id not in (5,12,18,81,82,49,41) and b.indstatusboleto = 'V' and b.indreimpresion  = 0) ");
		sb.append("   or (b.tipoventa_id in (5,12,18,81,82,49,41) ");
		sb.append("   and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
		sb.append("   and a.aidf_id is not null and b.indcancelacion = 0 ");
		sb.append("   and (b.motivocancelacion_id  is null or b.motivocancelacion_id <> 35) )) ");
		}else {
			// Otherwise the filter is the same one the manual-ticket import applies.
			sb.append("   ((b.tipoventa_id = 3 and b.indstatusboleto = 'V' and b.indreimpresion = 0) ");
			sb.append("            or (b.tipoventa_id in (12,18) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
			sb.append("   and (b.motivocancelacion_id is null or b.motivocancelacion_id <> 35) )) ");
		}
		// Folios are returned in issue-date order.
		sb.append(" order by dataEmissaoRMD ");
		
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// The four placeholders are the start and end as date-time text, the company and the
			// state pattern, which is matched with LIKE.
			ps.setString(1, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(2, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setLong(3, empresaId.longValue());
			ps.setString(4, cveestado);
			ResultSet rs = ps.executeQuery();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String ufDestino;
			String ufOrigem;
			Integer municipioOrigem;
			Integer municipioDestino;
			Integer municipioOrigemPadrao;
			Integer cfop;
			ExportacaoBPRBase registro = null;
			while (rs.next()) {
				ufDestino = rs.getString("ufDestino");
				ufOrigem = rs.getString("ufOrigem");
				municipioOrigem = rs.getInt("municipioOrigem");
				municipioDestino = rs.getInt("municipioDestino");
				municipioOrigemPadrao = rs.getInt("municipioOrigemPadrao");
				cfop = rs.getInt("cfop");
				
				// When the origin lies outside the requested state, the origin is forced into that
				// state. For a request for PR and a trip from SC to PR, the origin becomes PR with
				// the destination's municipality and CFOP 5357. For SC to SP, the origin becomes
				// PR with the registration's municipality.
				if (ufOrigem != null && ufDestino != null && !ufOrigem.equals(cveestado)) {
					if (ufDestino.equals(cveestado)) {
						ufOrigem = cveestado;
						municipioOrigem = municipioDestino;
					} else {
						ufOrigem = cveestado;
						municipioOrigem = municipioOrigemPadrao;
					}
					cfop = ufOrigem.equals(ufDestino) ? 5357 : 6357;
				}
				
				registro = new ExportacaoBPRBase();
				registro.setCodigoParticipantePar(rs.getInt("codigoParticipantePar"));
				registro.setCodigoEstabelecimentoPar(rs.getInt("codigoEstabelecimentoPar"));
				registro.setNomeParticipante(rs.getString("nomeParticipante"));
				registro.setUfParticipante(rs.getString("ufParticipante"));
				registro.setCpfParticipante(rs.getString("cnpjParticipante"));
				registro.setIeParticipante(rs.getString("ieParticipante"));
				registro.setLogradouro(rs.getString("logradouro"));
				registro.setNumero(rs.getString("numero"));
				registro.setComplemento(rs.getString("complemento"));
				registro.setBairro(rs.getString("bairro"));
				// The CEP is stripped of '-' and '.' and parsed, so '80.010-000' becomes 80010000.
				registro.setCep(rs.getString("cep") == null ? null : Integer.parseInt(rs.getString("cep").replace("-", "").replace(".", "")));
				// The folio date is never null because every row starts from a folio. The ticket
				// date below can be null, so it is checked.
				registro.setDataEmissaoRMD(sdf.format(rs.getDate("dataEmissaoRMD")));
				registro.setCodigoParticipante(rs.getInt("codigoParticipante"));
				registro.setCodigoEstabelecimento(rs.getInt("codigoEstabelecimento"));
				registro.setNumeroAIDF(rs.getString("numeroAIDF"));
				registro.setSerieAIDF(rs.getString("serieAIDF"));
				registro.setSubSerieAIDF(rs.getString("subSerieAIDF"));
				registro.setNumeroFormularioBilheteAIDF(rs.getLong("numeroFormularioBilheteAIDF"));
				// documentoCancelado turns the 'S' text into true and anything else into false.
				registro.setDocumentoCancelado(rs.getString("documentoCancelado").equals("S") ? true : false);
				registro.setCodigoContabil(rs.getString("codigoContabil"));
				registro.setDataEmissao(rs.getDate("dataEmissao") == null ? null : sdf.format(rs.getDate("dataEmissao")));
				registro.setNumeroFormulario(rs.getLong("numeroFormulario"));
				registro.setNumeroAIDFRMD(rs.getString("numeroAIDFRMD"));
				registro.setSerieAIDFRMD(rs.getString("serieAIDFRMD"));
				registro.setSubSerieAIDFRMD(rs.getString("subSerieAIDFRMD"));
				registro.setNumeroRMD(rs.getInt("numeroRMD"));
				registro.setBoletoIsento(rs.getInt("boletoIsento"));
				registro.setBoletoCancelado(rs.getInt("boletoCancelado"));
				registro.setValorPago(rs.getBigDecimal("valorPago"));
				registro.setUfDestino(ufDestino);
				registro.setUfOrigem(ufOrigem);
				registro.setMunicipioOrigem(municipioOrigem);
				registro.setCfop(cfop);
				registro.setReducaoBaseCalcICMS(rs.getBigDecimal("reducaoBaseCalcICMS"));
				registro.setPorcReducaoMunicipal(rs.getBigDecimal("porcReducaoMunicipal"));
				registro.setPorcReducaoEstadual(rs.getBigDecimal("porcReducaoEstadual"));
				registro.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));
				exportacaoRMD.getListaRegistroBPR().add(registro);
			}
			rs.close();
			ps.close();
			// The derived lists are built only after every row was read.
			exportacaoRMD.gerarListas();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return exportacaoRMD;
	}

	/**
	 * Returns the company's participant data for the requested state key: the company's own city
	 * state, its active registration and its active tax row in that state.
	 */
	@Override
	public List<ExportacaoRMDTipoPAR> buscarRegistroRMDTipoPAR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoRMDTipoPAR> retorno = new ArrayList<ExportacaoRMDTipoPAR>();
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   c.estado_id as cod_participante,");// 1
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");// 2
		sb.append("   e.nombempresa as nombempresa,");// 3
		sb.append("   ess.cveestado as cveestado,");// 4
		sb.append("   ie.cnpj as cnpj,");// 5
		sb.append("   ie.numinscricaoestadual as numinscricaoestadual,");// 6
		sb.append("   ie.logradouro as logradouro,");// 7
		sb.append("   ie.numero as numero,");// 8
		sb.append("   ie.complemento as complemento,");// 9
		sb.append("   ie.bairro as bairro,");// 10
		sb.append("   ie.cep as cep");// 11
		sb.append(" from empresa e");
		sb.append(" join ciudad c on c.ciudad_id = e.ciudad_id");
		sb.append(" join estado es on es.estado_id = c.estado_id");
		// The requested state is matched with a left join, so the company row is still returned,
		// with null registration and tax columns, when the key matches no state.
		sb.append(" left join estado ess on ess.cveestado = ?");
		sb.append(" left join inscricao_estadual ie on ie.empresa_id = e.empresa_id and ie.estado_id = ess.estado_id and ie.activo = 1");
		sb.append(" left join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = e.empresa_id and ei.estado_id = ess.estado_id");
		sb.append(" where e.empresa_id = ?");
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			ps.setString(1, cveestado);
			ps.setLong(2, empresaId.longValue());
			ResultSet rs = ps.executeQuery();
			ExportacaoRMDTipoPAR registro = null;
			while (rs.next()) {
				registro = new ExportacaoRMDTipoPAR();
				registro.setCodigoParticipante(rs.getInt("cod_participante"));
				registro.setCodigoEstabelecimento(rs.getInt("cod_estabelecimento"));
				registro.setNomeParticipante(rs.getString("nombempresa"));
				registro.setUfParticipante(rs.getString("cveestado"));
				registro.setCpfParticipante(rs.getString("cnpj"));
				registro.setIeParticipante(rs.getString("numinscricaoestadual"));
				registro.setLogradouro(rs.getString("logradouro"));
				registro.setNumero(rs.getString("numero"));
				registro.setComplemento(rs.getString("complemento"));
				registro.setBairro(rs.getString("bairro"));
				// The CEP is parsed the same way as in the BPR export.
				registro.setCep(rs.getString("cep") == null ? null : Integer.parseInt(rs.getString("cep").replace("-", "").replace(".", "")));
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return retorno;
	}

	/**
	 * Lists RMD documents for one company and state. The first part returns one row per RMD folio
	 * used by sold tickets of type 3 in state V, flagged as not cancelled. The second part returns
	 * cancelled BPR folios from folio_consumo_rmd, flagged 'S' and without an accounting code.
	 * Errors are logged and the rows so far are returned.
	 */
	@Override
	public List<ExportacaoRMDTipoRMD> buscarRegistroRMDTipoRMD(Connection con, Date fechaInicial, Date fechaFinal, Integer idEmpresa, String cveEstado) {

		List<ExportacaoRMDTipoRMD> retorno = new ArrayList<ExportacaoRMDTipoRMD>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END) as cod_participante,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   b.foliormd as num_bilhete,");
		sb.append("   b.foliormd as num_formulario,");
		// Each folio keeps its creation day, and rows of one folio on different days remain
		// separate.
		sb.append("   trunc(b.feccreacion) as data_emissao,");
		sb.append("   'N' as doc_cancelado,");
		// The municipal accounting code applies when the effective origin and destination are in
		// the same state, the state code otherwise.
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN (CASE WHEN co.estado_id = cd.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) ELSE (CASE WHEN cos.estado_id = cds.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) END) as cod_contabil");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join ciudad ce on ce.ciudad_id = e.ciudad_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" join parada pd on pd.parada_id = b.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" join aidf a on a.aidf_id = b.rmd_id");
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = (CASE WHEN s.aliasorigen_id IS NULL THEN co.estado_id ELSE cos.estado_id END)");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V')");
		sb.append("   and b.empresacorrida_id = ?");
		sb.append("   and (b.feccreacion >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.feccreacion <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		sb.append(" group by");
		sb.append("   ei.codestabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END),");
		sb.append("   a.acfiscal,");
		sb.append("   a.serie,");
		sb.append("   a.subserie,");
		sb.append("   b.foliormd,");
		sb.append("   trunc(b.feccreacion),");
		sb.append("   'N',");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN (CASE WHEN co.estado_id = cd.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) ELSE (CASE WHEN cos.estado_id = cds.estado_id THEN ei.codigocontabilmunicipal ELSE ei.codigocontabilestadual END) END)");
		// UNION also removes exact duplicate rows between the two parts.
		sb.append(" UNION");
		sb.append(" select distinct");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   eo.estado_id as cod_participante,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   f.folio as num_bilhete,");
		sb.append("   f.folio as num_formulario,");
		sb.append("   trunc(f.fechorfolio) as data_emissao,");
		sb.append("   'S' as doc_cancelado,");
		sb.append("   null as cod_contabil");
		sb.append(" from folio_consumo_rmd f");
		sb.append(" join estado eo on eo.estado_id = f.estado_id");
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = f.empresa_id and ei.estado_id = eo.estado_id");
		sb.append(" join aidf a on a.aidf_id = f.rmd_id");
		sb.append(" where");
		sb.append("   f.empresa_id = ?");
		sb.append("   and (f.fechorfolio >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and f.fechorfolio <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and eo.cveestado like ?");
		sb.append("   and f.indcancelacion = 1 and f.indbpr = 1 and f.activo = 1");
		
		try {
			
			PreparedStatement ps = con.prepareStatement(sb.toString());
			// Placeholders 1 to 4 belong to the ticket part and 5 to 8 to the cancelled-folio
			// part, each being company, start, end and state pattern.
			ps.setLong(1, idEmpresa);
			ps.setString(2, DateUtil.getStringDate(fechaInicial, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fechaFinal, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveEstado);
			ps.setLong(5, idEmpresa);
			ps.setString(6, DateUtil.getStringDate(fechaInicial, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(7, DateUtil.getStringDate(fechaFinal, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(8, cveEstado);
			
			ResultSet rs = ps.executeQuery();
			ExportacaoRMDTipoRMD registro = null;
			while(rs.next())
			{
				registro = new ExportacaoRMDTipoRMD();
				registro.setCodigoEstabelecimento(rs.getInt("cod_estabelecimento"));
				registro.setNumeroAIDF(rs.getString("num_aidf"));
				registro.setSerieAIDF(rs.getString("serie"));
				registro.setSubSerieAIDF(rs.getString("subserie"));
				registro.setNumeroBilheteAIDF(rs.getLong("num_bilhete"));
				registro.setNumeroFormularioAIDF(rs.getLong("num_formulario"));
				registro.setDataEmissao(sdf.format(rs.getDate("data_emissao")));
				// Only the literal 'S' marks a cancelled document.
				registro.setCancelado(rs.getString("doc_cancelado").equals("S") ? true : false);
				registro.setCodigoParticipante(rs.getInt("cod_participante"));
				registro.setCodigoContabil(rs.getString("cod_contabil"));
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		}
		catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return retorno;
	}

	/**
	 * Builds BPS summaries of type-3 tickets in states V and C sold in the period for one company
	 * and state. Tickets are grouped by emission day, AIDF number and form number, and each group
	 * counts its tickets and cancellations and totals the uncancelled prices. Errors are logged,
	 * and the groups built so far are returned.
	 */
	@Override
	@Deprecated
	public List<ExportacaoRMDTipoBPS> buscarRegistroRMDTipoBPS(Connection con, Date fechaInicial, Date fechaFinal,
			Integer idEmpresa, String cveEstado) {
		List<ExportacaoRMDTipoBPS> retorno = new ArrayList<ExportacaoRMDTipoBPS>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END) as cod_participante,");
		sb.append("   (CASE WHEN b.indstatusboleto like 'C' THEN 1 ELSE 0 END) as cancelado,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   b.feccreacion as data_emissao,");
		sb.append("   b.numfoliopreimpreso as num_formulario,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   r.acfiscal as num_aidf_rmd,");
		sb.append("   r.serie as serie_rmd,");
		sb.append("   r.subserie as subserie_rmd,");
		sb.append("   b.foliormd as num_rmd");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join ciudad ce on ce.ciudad_id = e.ciudad_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" join aidf a on a.aidf_id = b.aidf_id");
		// Both an AIDF and an RMD are required, so tickets lacking either one are left out.
		sb.append(" join aidf r on r.aidf_id = b.rmd_id");
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END)");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V' or b.indstatusboleto like 'C')");
		sb.append("   and b.empresacorrida_id = ?");
		sb.append("   and (b.fechorventa >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.fechorventa <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		sb.append(" order by b.feccreacion,a.acfiscal,b.numfoliopreimpreso");
		
		try {
			
			PreparedStatement ps = con.prepareStatement(sb.toString());
			ps.setLong(1, idEmpresa);
			ps.setString(2, DateUtil.getStringDate(fechaInicial, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fechaFinal, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveEstado);
			
			ResultSet rs = ps.executeQuery();
			Map<String, ExportacaoRMDTipoBPS> group = new HashMap<String, ExportacaoRMDTipoBPS>();
			ExportacaoRMDTipoBPS registro = null;
			Long numeroInicial = null;
			Long numeroFinal = null;
			while(rs.next())
			{
				// The key joins the emission day, the AIDF number and the form number, so
				// '20240105|12|345' is one group.
				String key = sdf.format(rs.getDate("data_emissao")) + "|" + rs.getLong("num_aidf") + "|" + rs.getLong("num_formulario");
				if(group.containsKey(key))
				{
					registro = group.get(key);
					// numeroInicial and numeroFinal keep the smallest and largest form numbers
					// seen for the key.
					numeroInicial = rs.getLong("num_formulario");
					numeroFinal = rs.getLong("num_formulario");
					if(numeroInicial.intValue() > registro.getNumeroInicial().intValue())
					{
						numeroInicial = registro.getNumeroInicial();
					}
					if(numeroFinal.intValue() < registro.getNumeroFinal().intValue())
					{
						numeroFinal = registro.getNumeroFinal();
					}
				}
				else
				{
					// The first row of a key fixes the AIDF, RMD and establishment data of the
					// record.
					registro = new ExportacaoRMDTipoBPS();
					registro.setCodigoEstabelecimento(rs.getInt("cod_estabelecimento"));
					registro.setEspecie("BPR");
					registro.setNumeroAIDF(rs.getLong("num_aidf"));
					registro.setSerieAIDF(rs.getString("serie"));
					registro.setSubSerieAIDF(rs.getString("subserie"));
					registro.setNumeroAIDFRMD(rs.getLong("num_aidf_rmd"));
					registro.setSerieAIDFRMD(rs.getString("serie_rmd"));
					registro.setSubSerieAIDFRMD(rs.getString("subserie_rmd"));
					registro.setNumeroRMD(rs.getInt("num_rmd"));
					registro.setDataEmissao(sdf.format(rs.getDate("data_emissao")));
					registro.setQuantidadeTotal(0);
					registro.setQuantidadeCancelados(0);
					registro.setValorTotal(BigDecimal.ZERO);
					registro.setResumoMovimentoDiario(null);
					numeroInicial = rs.getLong("num_formulario");
					numeroFinal = rs.getLong("num_formulario");
				}
				registro.setNumeroInicial(numeroInicial);
				registro.setNumeroFinal(numeroFinal);
				registro.setQuantidadeTotal(registro.getQuantidadeTotal() + 1);
				// Cancelled tickets raise the count but not the value. With prices 10, 20 and 30
				// where 20 is cancelled, a group reports 3 tickets, 1 cancelled and a total of 40.
				registro.setQuantidadeCancelados(registro.getQuantidadeCancelados() + (rs.getInt("cancelado")));
				if(rs.getInt("cancelado") == 0)
				{
					registro.setValorTotal(registro.getValorTotal().add(rs.getBigDecimal("valor_total")));
				}
				group.put(key, registro);
			}
			for(Map.Entry<String, ExportacaoRMDTipoBPS> entry : group.entrySet())
			{
				registro = entry.getValue();
				// a group with only cancelled tickets carries no total value
				if(registro.getQuantidadeTotal().intValue() == registro.getQuantidadeCancelados().intValue())
				{
					registro.setValorTotal(null);
				}
				else
				{
					// resumoMovimentoDiario stays null for groups where every ticket was cancelled
					// and becomes true for the others.
					registro.setResumoMovimentoDiario(true);
				}
				retorno.add(registro);
			}
			rs.close();
			ps.close();
		}
		catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return retorno;
	}

	/**
	 * Totals type-3 tickets in states V and C, sold in the period for one company and state, by
	 * destination state, CFOP, origin state and origin municipality. For each total it accumulates
	 * contábil value, ICMS base, ICMS, exempt and other amounts. Metropolitan trips go entirely to
	 * the exempt amount. Errors are logged, and the totals so far are returned.
	 */
	@Override
	@Deprecated
	public List<ExportacaoRMDTipoDBP> buscarRegistroRMDTipoDBP(Connection con, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoRMDTipoDBP> retorno = new ArrayList<ExportacaoRMDTipoDBP>();

		StringBuilder sb = new StringBuilder();

		sb.append(" select");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
        sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append("   (CASE WHEN ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)) THEN 5357 ELSE 6357 END) as cod_operacao,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
        sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
        sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append("   (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasorigen_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		// valor_tarifa is selected but not read below; the amounts use valor_total.
		sb.append("   (nvl(b.preciopagado,0) - nvl(b.importetaxaembarque,0) - nvl(b.importepedagio,0) - nvl(b.importeseguro,0) - nvl(b.importeoutros,0)) as valor_tarifa,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   (CASE WHEN nvl(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = nvl(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2) THEN 1 ELSE 0 END) as reg_metropolitana");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		sb.append(" join parada pd on pd.parada_id = b.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		// The tax row of the real origin state is required, while the alias state's row is
		// optional.
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" left join empresa_imposto eis on eis.activo = 1 and eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V' or b.indstatusboleto like 'C')");
		sb.append("   and b.empresacorrida_id = ?");
		sb.append("   and (b.fechorventa >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.fechorventa <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		
		try {
			PreparedStatement ps = con.prepareStatement(sb.toString());
			ps.setLong(1, empresaId);
			ps.setString(2, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveestado);

			ResultSet rs = ps.executeQuery();

			ExportacaoRMDTipoDBP registro = null;
			
			// Rows are grouped by destination state, CFOP, origin state and origin municipality
			Map<String, ExportacaoRMDTipoDBP> group = new HashMap<String, ExportacaoRMDTipoDBP>();
			
			while (rs.next()) {
				String key = rs.getString("estado_destino") + "|" + rs.getInt("cod_operacao") + "|" + rs.getString("estado_origem") + "|" + rs.getInt("municipio_origem");
				if (group.containsKey(key)) {
					registro = group.get(key);
				} else {
					registro = new ExportacaoRMDTipoDBP();

					registro.setUfDestino(rs.getString("estado_destino"));
					registro.setCfop(rs.getInt("cod_operacao"));
					registro.setUfOrigem(rs.getString("estado_origem"));
					registro.setMunicipioOrigem(rs.getInt("municipio_origem"));
					
					// The tax code is fixed by the first row of each key: 40 for exempt trips,
					// otherwise 0 or 20 from the truncated reduction.
					registro.setCodigoSituacaoTribColunaB(null);
					if (rs.getInt("isenta") == 1) {
						registro.setCodigoSituacaoTribColunaB(40);
					}
					if (registro.getCodigoSituacaoTribColunaB() == null) {
						registro.setCodigoSituacaoTribColunaB(rs.getInt("red_base_calc_icms") == 0 ? 0 : 20);
					}

					// The totals start at zero so that every row, including the first, can simply
					// add to them.
					registro.setValorBaseCalculoICMS(BigDecimal.ZERO);
					registro.setValorTotal(BigDecimal.ZERO);
					registro.setValorICMS(BigDecimal.ZERO);
					registro.setValorICMSIsento(BigDecimal.ZERO);
					registro.setValorICMSOutros(BigDecimal.ZERO);
				}
				
				BigDecimal valorTotal = rs.getBigDecimal("valor_total");
				BigDecimal red_base_calc_icms = rs.getBigDecimal("red_base_calc_icms");
                BigDecimal porc_red_municipal = rs.getBigDecimal("porc_red_municipal");
                BigDecimal porc_red_estadual = rs.getBigDecimal("porc_red_estadual");
				BigDecimal tributacao_importacao = rs.getBigDecimal("tributacao_importacao");
				
				BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
				BigDecimal valorIsenta = BigDecimal.ZERO;
				BigDecimal valorIsentaOutros = BigDecimal.ZERO;
				
				// A metropolitan trip moves its whole value into the exempt amount and contributes
				// no base, no contábil value and no other amount.
				if (rs.getInt("reg_metropolitana") == 1) {
					valorIsenta = valorTotal;
					valorTotal = BigDecimal.ZERO;
				} else {
					// With a value of 100 and a reduction of 20, the base is 80; without a
					// reduction it is 100.
					if (red_base_calc_icms != null) {
						valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
					} else {
						valorBaseCalculoICMS = valorTotal;
					}
				}

				// This runs for every row, so each record keeps the rate of the last row of its
				// key.
				registro.setAliquotaICMS(tributacao_importacao);
				if (tributacao_importacao == null) {
					tributacao_importacao = BigDecimal.ZERO;
				} else {
					if (red_base_calc_icms != null) {
					    BigDecimal porc_red = BigDecimal.ZERO;
					    if (rs.getString("estado_origem").equals(rs.getString("estado_destino"))) {
				            if (porc_red_municipal != null) {
		                        porc_red = porc_red_municipal;
				            }
				        } else {
		                    if (porc_red_estadual != null) {
		                        porc_red = porc_red_estadual;
		                    }
				        }
						// The rate and the state or municipal reduction are both turned into
						// fractions. A value of 100 with rate 12 and municipal reduction 5 gives
						// 100 × 0.07 = 7.
						BigDecimal porc = tributacao_importacao.divide(BigDecimal.valueOf(100.0)).subtract(porc_red.divide(BigDecimal.valueOf(100.0)));
						valorIsentaOutros = valorTotal.multiply(porc);
					}
					// The rate is turned into a fraction only after the other-amount calculation,
					// which already divided it on its own.
					tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
				}
				
				// ICMS is the base times the fractional rate. A missing rate counts as zero.
				BigDecimal valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
				
				registro.setValorBaseCalculoICMS(registro.getValorBaseCalculoICMS().add(valorBaseCalculoICMS));
				registro.setValorTotal(registro.getValorTotal().add(valorTotal));
				registro.setValorICMS(registro.getValorICMS().add(valorICMS));
				registro.setValorICMSIsento(registro.getValorICMSIsento().add(valorIsenta));
				registro.setValorICMSOutros(registro.getValorICMSOutros().add(valorIsentaOutros));
				
				group.put(key, registro);
			}
			
			// Entries come from a HashMap, so the output order does not follow the SQL order.
			Iterator<Entry<String, ExportacaoRMDTipoDBP>> it = group.entrySet().iterator();
			
			while (it.hasNext()) {
				Entry<String, ExportacaoRMDTipoDBP> e = it.next();
				retorno.add(e.getValue());
			}
			
			rs.close();
			ps.close();
		
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return retorno;
	}

	/**
	 * Turns type-3 tickets in states V and C into BPS records of consecutive form numbers. Each
	 * record holds DBP entries per destination state with ICMS amounts accumulated as in the DBP
	 * export. A new record starts whenever the sequence, the day or the CFOP breaks. Errors are
	 * logged, and the records built so far are returned.
	 */
	@Override
	@Deprecated
	public List<ExportacaoRMDTipoSeqBPS> buscarRegistroRMDSeqTipoBPS(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado) {
		List<ExportacaoRMDTipoSeqBPS> listaBPS = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		sb.append(" select");
		sb.append("   ei.codestabelecimento as cod_estabelecimento,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.estado_id ELSE eos.estado_id END) as cod_participante,");
		sb.append("   (CASE WHEN b.indstatusboleto like 'C' THEN 1 ELSE 0 END) as cancelado,");
		sb.append("   b.aidf_id,");
		sb.append("   a.acfiscal as num_aidf,");
		sb.append("   a.serie as serie,");
		sb.append("   a.subserie as subserie,");
		sb.append("   b.feccreacion as data_emissao,");
		sb.append("   b.numfoliopreimpreso as num_formulario,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   b.rmd_id,");
		sb.append("   r.acfiscal as num_aidf_rmd,");
		sb.append("   r.serie as serie_rmd,");
		sb.append("   r.subserie as subserie_rmd,");
		sb.append("   b.foliormd as num_rmd,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append("   (CASE WHEN ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)) THEN 5357 ELSE 6357 END) as cod_operacao,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append("   (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append("   (CASE WHEN (nvl((CASE WHEN s.aliasorigen_id IS NULL THEN po.regionmetropolitana_id ELSE pos.regionmetropolitana_id END),-1) = nvl((CASE WHEN s.aliasorigen_id IS NULL THEN pd.regionmetropolitana_id ELSE pds.regionmetropolitana_id END),-2)) THEN 1 ELSE 0 END) as isenta,");
		sb.append("   (nvl(b.preciopagado,0) - nvl(b.importetaxaembarque,0) - nvl(b.importepedagio,0) - nvl(b.importeseguro,0) - nvl(b.importeoutros,0)) as valor_tarifa,");
		sb.append("   b.preciopagado as valor_total,");
		sb.append("   (CASE WHEN nvl(case when s.aliasorigen_id is null then po.regionmetropolitana_id else pos.regionmetropolitana_id end, -1) = nvl(case when s.aliasorigen_id is null then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2) THEN 1 ELSE 0 END) as reg_metropolitana");
		sb.append(" from boleto b");
		sb.append(" join empresa e on e.empresa_id = b.empresacorrida_id");
		sb.append(" join parada po on po.parada_id = b.origen_id");
		sb.append(" join ciudad co on co.ciudad_id = po.ciudad_id");
		sb.append(" join estado eo on eo.estado_id = co.estado_id");
		sb.append(" join parada pd on pd.parada_id = b.destino_id");
		sb.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id");
		sb.append(" join estado ed on ed.estado_id = cd.estado_id");
		sb.append(" left join alias_servico s on s.origen_id = b.origen_id and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) and s.ruta_id = b.ruta_id");
		sb.append(" left join parada pos on pos.parada_id = s.aliasorigen_id");
		sb.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id");
		sb.append(" left join estado eos on eos.estado_id = cos.estado_id");
		sb.append(" left join parada pds on pds.parada_id = s.aliasdestino_id");
		sb.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id");
		sb.append(" left join estado eds on eds.estado_id = cds.estado_id");
		sb.append(" join empresa_imposto ei on ei.activo = 1 and ei.empresa_id = b.empresacorrida_id and ei.estado_id = eo.estado_id");
		sb.append(" left join empresa_imposto eis on eis.activo = 1 and eis.empresa_id = b.empresacorrida_id and eis.estado_id = eos.estado_id");
		sb.append(" join aidf a on a.aidf_id = b.aidf_id");
		sb.append(" join aidf r on r.aidf_id = b.rmd_id");
		sb.append(" where");
		sb.append("   b.activo = 1");
		sb.append("   and b.tipoventa_id = 3");
		sb.append("   and (b.indstatusboleto like 'V' or b.indstatusboleto like 'C')");
		sb.append("   and b.empresacorrida_id = ?");
		sb.append("   and (b.fechorventa >= to_date(?, 'dd/MM/YYYY hh24:mi:ss') and b.fechorventa <= to_date(?, 'dd/MM/YYYY hh24:mi:ss'))");
		sb.append("   and (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) like ?");
		// The ordering by sale time, form number, CFOP and destination state is what makes
		// consecutive form numbers meet in the loop below.
		sb.append(" order by b.fechorventa, b.numfoliopreimpreso, (CASE WHEN ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)) THEN 5357 ELSE 6357 END), (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END)");
		
		try {
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			ps.setLong(1, empresaId);
			ps.setString(2, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			ps.setString(3, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			ps.setString(4, cveestado);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			ResultSet rs = ps.executeQuery();
			ExportacaoRMDTipoSeqBPS registroBPS = null;
			ExportacaoRMDTipoSeqDBP registroDBP = null;
			// The starting control values 0, "" and 0 guarantee that the first row opens a new
			// record.
			Long numeroInicial = 0l;
			Long numeroFinal = 0l;
			String dataEmissaoControle = "";
			Integer cfopControle = 0;
			Integer quantidadeTotal = 0;
			Integer quantidadeCancelado = 0;
			BigDecimal totalizador = BigDecimal.ZERO;
			
			while (rs.next()){
				Integer codigoEstabelecimento = rs.getInt("cod_estabelecimento");
				String numeroAIDF = rs.getString("num_aidf");
				String serieAIDF = rs.getString("serie");
				String subSerieAIDF = rs.getString("subserie");
				String numeroAIDFRMD = rs.getString("num_aidf_rmd");
				String serieAIDFRMD = rs.getString("serie_rmd");
				String subSerieAIDFRMD = rs.getString("subserie_rmd");
				Integer numeroRMD = rs.getInt("num_rmd");
				String dataEmissao = sdf.format(rs.getDate("data_emissao"));
				Long numeroFormulario = rs.getLong("num_formulario");
				
				String ufDestino = rs.getString("estado_destino");
				Integer cfop = rs.getInt("cod_operacao");
				
				String ufOrigem = rs.getString("estado_origem");
				Integer municipioOrigem = rs.getInt("municipio_origem");
				Boolean isenta = rs.getInt("isenta") == 1 ? true : false;
				Boolean cancelado = rs.getInt("cancelado") == 1 ? true : false;
				BigDecimal valorTotal = rs.getBigDecimal("valor_total");
				BigDecimal red_base_calc_icms = rs.getBigDecimal("red_base_calc_icms");
				BigDecimal porc_red_municipal = rs.getBigDecimal("porc_red_municipal");
				BigDecimal porc_red_estadual = rs.getBigDecimal("porc_red_estadual");
				BigDecimal tributacao_importacao = rs.getBigDecimal("tributacao_importacao");
				
				//Novo registro BPS?
				//Alterou o número do formulário? quebra a sequencia, adiciona um novo registro
				//Alterou o C.F.O? adiciona um novo registro
				if (numeroFinal + 1 != numeroFormulario || !dataEmissaoControle.equals(dataEmissao) || !cfopControle.equals(cfop)){ 
					// Forms 101, 102 and 104 on one day with one CFOP give a record 101-102 and
					// another 104-104. A repeated 101 also starts a new record, because 101 + 1 is
					// not 101.
					numeroInicial = numeroFormulario;
					dataEmissaoControle = dataEmissao;
					cfopControle = cfop;
					
					registroBPS = new ExportacaoRMDTipoSeqBPS();
					registroBPS.setEspecie("BPR");
					registroBPS.setNumeroInicial(numeroInicial);
					registroBPS.setCodigoEstabelecimento(codigoEstabelecimento);
					registroBPS.setNumeroAIDF(numeroAIDF);
					registroBPS.setSerieAIDF(serieAIDF);
					registroBPS.setSubSerieAIDF(subSerieAIDF);
					registroBPS.setNumeroAIDFRMD(numeroAIDFRMD);
					registroBPS.setSerieAIDFRMD(serieAIDFRMD);
					registroBPS.setSubSerieAIDFRMD(subSerieAIDFRMD);
					registroBPS.setNumeroRMD(numeroRMD);
					registroBPS.setDataEmissao(dataEmissao);
					registroBPS.setInfoPadraoBilhetePassagem("00000060");
					listaBPS.add(registroBPS);

					// The counters and the total belong to the current record and restart with it.
					quantidadeTotal = 0;
					quantidadeCancelado = 0;
					totalizador = BigDecimal.ZERO;
				}
				
				// Cancelled tickets count but add no value to the total.
				quantidadeTotal++;
				if (cancelado){
					quantidadeCancelado++;
				} else {
					totalizador = MoneyHelper.somar(totalizador, valorTotal);
				}
				
				// The record's last number, counts and total are rewritten after every row, so
				// they always reflect the rows seen so far.
				numeroFinal = numeroFormulario;
				registroBPS.setNumeroFinal(numeroFinal);
				registroBPS.setQuantidadeTotal(quantidadeTotal);
				registroBPS.setQuantidadeCancelados(quantidadeCancelado);
				registroBPS.setValorTotal(totalizador);

				// The DBP entry is found with indexOf, that is, through the class's equals applied
				// to an object built from the destination state.
				registroDBP = new ExportacaoRMDTipoSeqDBP(ufDestino);
				Integer indice = registroBPS.getListaDBP().indexOf(registroDBP);
				if (indice == -1){
					registroBPS.getListaDBP().add(registroDBP);
					
					registroDBP.setCfop(cfop);
					registroDBP.setUfOrigem(ufOrigem);
					registroDBP.setMunicipioOrigem(municipioOrigem);
					
					registroDBP.setCodigoSituacaoTribColunaB(null);
					if (isenta){
						registroDBP.setCodigoSituacaoTribColunaB(40);
					}
					if (registroDBP.getCodigoSituacaoTribColunaB() == null){
						// Any nonzero reduction, even 0.5, gives code 20; a null or zero reduction
						// gives 0.
						registroDBP.setCodigoSituacaoTribColunaB(red_base_calc_icms != null && red_base_calc_icms.compareTo(BigDecimal.ZERO) != 0 ? 20 : 0);
					}
					registroDBP.setValorBaseCalculoICMS(BigDecimal.ZERO);
					registroDBP.setValorTotal(BigDecimal.ZERO);
					registroDBP.setValorICMS(BigDecimal.ZERO);
					registroDBP.setValorICMSIsento(BigDecimal.ZERO);
					registroDBP.setValorICMSOutros(BigDecimal.ZERO);
				} else {
					registroDBP = registroBPS.getListaDBP().get(indice);
				}
				
				//Adicionar valor atual a todos os totalizadores
				BigDecimal valorBaseCalculoICMS = BigDecimal.ZERO;
				BigDecimal valorIsenta = BigDecimal.ZERO;
				BigDecimal valorIsentaOutros = BigDecimal.ZERO;
				// A metropolitan trip moves its value into the exempt amount and adds nothing to
				// the base or the contábil value.
				if (rs.getInt("reg_metropolitana") == 1){
					valorIsenta = valorTotal;
					valorTotal = BigDecimal.ZERO;
				} else {
					//Redução base de calculo
					if (red_base_calc_icms != null){
						valorBaseCalculoICMS = valorTotal.subtract(valorTotal.multiply(red_base_calc_icms.divide(BigDecimal.valueOf(100.0))));
					} else {
						valorBaseCalculoICMS = valorTotal;
					}
				}
				
	            // Each row overwrites the entry's rate, so the entry keeps the last row's rate.
	            registroDBP.setAliquotaICMS(tributacao_importacao);
	            
				if (tributacao_importacao == null){
					tributacao_importacao = BigDecimal.ZERO;
				} else {
					if (red_base_calc_icms != null){
						BigDecimal porc_red = BigDecimal.ZERO;
						if (rs.getString("estado_origem").equals(rs.getString("estado_destino"))){
							if (porc_red_municipal != null){
								porc_red = porc_red_municipal;
							}
						} else {
							if (porc_red_estadual != null){
								porc_red = porc_red_estadual;
							}
						}
						// The tax rate and the reduction are both turned into fractions before they
						// are subtracted.
						BigDecimal porc = (tributacao_importacao.divide(BigDecimal.valueOf(100.0)).subtract(porc_red.divide(BigDecimal.valueOf(100.0))));
						// A total of 200 with rate 12 and municipal reduction 4 gives 200 × 0.08 =
						// 16 as the other amount.
						valorIsentaOutros = valorTotal.multiply(porc);
					}
					tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
				}
				
				//ICMS
				BigDecimal valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
				
				//Adiciona aos totalizadores do participante e do total geral
				registroDBP.setValorBaseCalculoICMS(registroDBP.getValorBaseCalculoICMS().add(valorBaseCalculoICMS));
				// The adds accumulate into the entry found or created above, so every ticket of
				// one destination state sums into one entry of the current record.
				registroDBP.setValorTotal(registroDBP.getValorTotal().add(valorTotal));
				registroDBP.setValorICMS(registroDBP.getValorICMS().add(valorICMS));
				registroDBP.setValorICMSIsento(registroDBP.getValorICMSIsento().add(valorIsenta));
				registroDBP.setValorICMSOutros(registroDBP.getValorICMSOutros().add(valorIsentaOutros));
				
			}
			rs.close();
			ps.close();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} 
		
		return listaBPS;
	}

	/**
	 * Undoes an RMD folio range. First the matching folio rows are cancelled or inactivated. Then
	 * the tickets tied to that RMD and folio range are collected and, when isInativa is set, new
	 * folio rows are inserted for each distinct folio. Finally rmd_id and foliormd are cleared on
	 * those tickets. The steps run on the caller's connection, and each failure is logged inside
	 * its helper.
	 */
	@Override
	public void cancelarRMDBoleto(Connection connection, Date inicio, Date fim, Integer empresaId, Estado estado, Aidf aidf, String folioInicial, String folioFinal, boolean isCancela, boolean isInativa,
			boolean isECF, boolean isBPR) {
		List<String> boletos = new ArrayList<>();
		String boletoAgr = null;
		int cont = 0;
		List<String> foliosRmd = new ArrayList<>();

		// isCancela chooses between cancelling the folio rows and inactivating them; the two
		// updates are mutually exclusive.
		if (isCancela) {
			this.cancelaFolioConsumoRmd(connection, empresaId, estado.getEstadoId(), aidf.getAidfId(), folioInicial, folioFinal, inicio, fim);
		} else {
			this.inativarFolioConsumoRmd(connection, empresaId, estado.getEstadoId(), aidf.getAidfId(), folioInicial, folioFinal, inicio, fim);
		}

		// The cancellation query filters on caja.rmd_id, so it must run before marcarRMDCaja
		// clears that column.
		for (DetalhadoRMD brp : this.buscarRegistroImpressaoBPR(connection, inicio, fim, empresaId, estado.getCveestado(), aidf.getAidfId(), folioInicial, folioFinal, isBPR, isECF, true)) {
			// Each folio number is recorded once for the re-insert below, in the order it first
			// appears.
			if (!foliosRmd.contains(brp.getFoliormd())) {
				foliosRmd.add(brp.getFoliormd());
			}

			// Agrupa os ids de caixa em blocos de até 999 itens
			if (cont == 999) {
				// Oracle accepts at most 1000 expressions in an IN list, and each block becomes
				// one IN list in marcarRMDCaja.
				boletos.add(boletoAgr);
				boletoAgr = null;
				cont = 0;
			}
			if (boletoAgr == null) {
				boletoAgr = brp.getCajaId().toString();
			} else {
				boletoAgr = boletoAgr + " ," + brp.getCajaId();
			}
			cont++;
		}
		// The last, partly filled block is added after the loop.
		boletos.add(boletoAgr);

		// One new folio row is inserted for each distinct folio, with the flag chosen from
		// isCancela and isInativa and no amounts.
		if (isInativa) {
			for (String folio : foliosRmd) {
				this.insereConsulmoFolioRMD(connection, inicio, empresaId, estado.getEstadoId(), aidf, folio, isCancela, isInativa, false, isECF, isBPR, null, null, null, null, null, null);
			}
		}

		// rmd_id and folio are passed as null, which marcarRMDCaja writes as null, clearing both
		// columns.
		this.marcarRMDCaja(connection, boletos, null, null);

	}

	/**
	 * Marks the printed, active folio rows of one RMD, company and state within the folio range
	 * and period as cancelled, and leaves them active. Errors are logged and swallowed, and the
	 * statement is closed in finally.
	 */
	private void cancelaFolioConsumoRmd(Connection connection, Integer empresaId, Integer estadoId, Long rmdId, String folioInicial, String folioFinal, Date inicio, Date fim) {
		PreparedStatement pstmt = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(" update folio_consumo_rmd ");
			// activo stays 1 and fecmodif takes the database time.
			sb.append(" set activo = 1, fecmodif = sysdate, indcancelacion = 1 ");
			sb.append(" where activo = 1 ");
			sb.append(" and indimpresso = 1 ");
			sb.append(" and rmd_id = ? ");
			sb.append(" and empresa_id = ? ");
			sb.append(" and estado_id = ? ");
			sb.append(" and folio between ? and ?  ");
			sb.append(" and fechorfolio between to_date(?,'dd/MM/yyyy HH24:MI:SS') and to_date(?,'dd/MM/yyyy HH24:MI:SS') ");

			// Placeholders: RMD id, company, state, first and last folio, then start and end as
			// date-time text.
			pstmt = connection.prepareStatement(sb.toString());

			pstmt.setInt(1, rmdId.intValue());
			pstmt.setInt(2, empresaId);
			pstmt.setInt(3, estadoId);
			pstmt.setString(4, folioInicial);
			pstmt.setString(5, folioFinal);
			pstmt.setString(6, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			pstmt.setString(7, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			pstmt.executeUpdate();
		} catch (Exception e) {
			log.error("", e);
		} finally {

			try {
				if (pstmt != null && !pstmt.isClosed()) {
					pstmt.close();

				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	/**
	 * Uses the same selection as cancelaFolioConsumoRmd but sets activo to 0, which removes the
	 * rows from every later query that requires activo = 1.
	 */
	private void inativarFolioConsumoRmd(Connection connection, Integer empresaId, Integer estadoId, Long rmdId, String folioInicial, String folioFinal, Date inicio, Date fim) {
		PreparedStatement pstmt = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(" update folio_consumo_rmd ");
			// indcancelacion is not touched here; inactivation and cancellation are separate
			// flags.
			sb.append(" set activo = 0, fecmodif = sysdate ");
			sb.append(" where activo = 1 ");
			sb.append(" and indimpresso = 1 ");
			sb.append(" and rmd_id = ? ");
			sb.append(" and empresa_id = ? ");
			sb.append(" and estado_id = ? ");
			sb.append(" and folio between ? and ?  ");
			sb.append(" and fechorfolio between to_date(?,'dd/MM/yyyy HH24:MI:SS') and to_date(?,'dd/MM/yyyy HH24:MI:SS') ");

			pstmt = connection.prepareStatement(sb.toString());
			pstmt.setInt(1, rmdId.intValue());
			pstmt.setInt(2, empresaId);
			pstmt.setInt(3, estadoId);
			pstmt.setString(4, folioInicial);
			pstmt.setString(5, folioFinal);
			pstmt.setString(6, DateUtil.getStringDate(inicio, "dd/MM/yyyy") + " 00:00:00");
			pstmt.setString(7, DateUtil.getStringDate(fim, "dd/MM/yyyy") + " 23:59:59");
			pstmt.executeUpdate();
		} catch (Exception e) {
			log.error("", e);
		} finally {

			try {
				if (pstmt != null && !pstmt.isClosed()) {
					pstmt.close();

				}
			} catch (Exception e) {
				log.error("", e);
			}
		}
	}

	/**
	 * Inserts one FOLIO_CONSUMO_RMD row for the given RMD and folio with its amounts. The flags
	 * depend on the booleans, and the user is the one logged in. Errors are logged and swallowed,
	 * and the statement is closed in finally.
	 */
	private void insereConsulmoFolioRMD(Connection connection, 
			Date dataBilhete, Integer empresaId, Integer estadoId, Aidf aidf, String folio, boolean isCancela, boolean isInativa, boolean isImpresso, boolean isECF, boolean isBPR,
			BigDecimal valorContabil, BigDecimal baseCalculo, BigDecimal aliquota, BigDecimal isentos, BigDecimal outros, BigDecimal icms) {

		PreparedStatement pstmt = null;

		try {
			StringBuilder sb = new StringBuilder();
			//FOLIOCONSUMORMD_ID, RMD_ID, FOLIO, EMPRESA_ID, ESTADO_ID, INDCANCELACION, INDINACTIVO, INDIMPRESSO, FECHORFOLIO, 
			//VALORCONTABIL, BASECALCULO, ALIQUOTA, ISENTOS, OUTROS, ICMS, INDECF, INDBPR, ACTIVO, FECMODIF, USUARIO_ID
			sb.append("  insert into FOLIO_CONSUMO_RMD (FOLIOCONSUMORMD_ID, RMD_ID, FOLIO,  ");
			sb.append("  EMPRESA_ID, ESTADO_ID, INDCANCELACION, INDINACTIVO, INDIMPRESSO, FECHORFOLIO, ");
			sb.append("  VALORCONTABIL, BASECALCULO, ALIQUOTA, ISENTOS, OUTROS, ICMS, ");
			sb.append("  INDECF, INDBPR, ACTIVO, FECMODIF, USUARIO_ID) ");
			// The id comes from FOLIO_CONSUMO_RMD_SEQ. Most values are written into the SQL text,
			// and only FECHORFOLIO and the six amounts use placeholders, bound 1 to 7 below.
			sb.append("  values (").append("FOLIO_CONSUMO_RMD_SEQ.NEXTVAL").append(",");
			sb.append(aidf.getAidfId()).append(",");
			sb.append(folio).append(",");
			sb.append(empresaId).append(",");
			sb.append(estadoId).append(",");
			// The first matching flag sets INDCANCELACION, INDINACTIVO and INDIMPRESSO as one
			// triple, in that column order.
			if(isCancela){
				sb.append(1).append(",").append(0).append(",").append(0).append(",");
			}else if(isInativa){
				sb.append(0).append(",").append(1).append(",").append(0).append(",");
			}else if(isImpresso){
				sb.append(0).append(",").append(0).append(",").append(1).append(",");
			}
			// Seven placeholders: FECHORFOLIO followed by the six amounts, in the column order
			// above.
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			sb.append("?").append(",");
			
			// INDECF is 1 and INDBPR 0 for ECF; otherwise the pair is reversed.
			if(isECF){
				sb.append(1).append(",").append(0).append(",");
			}else{
				sb.append(0).append(",").append(1).append(",");
			}
			sb.append(1).append(",").append("SYSDATE").append(",");
			// The user id is written into the text, so the statement depends on a logged-in user
			// being present in UsuarioLogado.
			sb.append(UsuarioLogado.getUsuarioLogado().getUsuarioId()).append(")"); 
			pstmt = connection.prepareStatement(sb.toString());
			// The folio date is DateUtil.inicioFecha of the ticket date.
			pstmt.setTimestamp(1, new java.sql.Timestamp(DateUtil.inicioFecha(dataBilhete).getTime()));			
			// Each amount passes through MoneyHelper.arredondar before binding.
			pstmt.setBigDecimal(2, MoneyHelper.arredondar(valorContabil));
			pstmt.setBigDecimal(3, MoneyHelper.arredondar(baseCalculo));
			pstmt.setBigDecimal(4, MoneyHelper.arredondar(aliquota));
			pstmt.setBigDecimal(5, MoneyHelper.arredondar(isentos));
			pstmt.setBigDecimal(6, MoneyHelper.arredondar(outros));
			pstmt.setBigDecimal(7, MoneyHelper.arredondar(icms));			
			pstmt.executeUpdate();

		} catch (Exception e) {
			log.error("", e);
		}finally{
			try{
				if(pstmt != null && !pstmt.isClosed()){
					pstmt.close();
				}
			}catch (Exception e) {
				log.error("", e);
			}
		}

	}

	/**
	 * Assigns consecutive RMD folios to the prepared RMD groups, starting at folio. A new folio
	 * begins after 23 groups or when the date changes. For each folio it inserts a printed
	 * FOLIO_CONSUMO_RMD row with the summed amounts and writes the folio into the caja rows of its
	 * tickets. Everything runs on the caller's connection.
	 */
	@Override
	public void gravarRMDBoleto(Connection connection, List<ImpressaoRMD> rmds, Aidf aidf, String folio, Integer empresaId, Integer estadoId, boolean isECF, boolean isBPR) {
		int cont = 0;
		// The counter starts one below the first folio because it is incremented before each use,
		// so the first flush writes folio itself.
		Integer rmdIterate = Integer.parseInt(folio);
		rmdIterate -= 1;
		String boletoAgr = null;
		List<String> boletos = new ArrayList<String>(); 
		int contBolto = 0;
		Date dataBilhete = null;

		BigDecimal valorContabil = BigDecimal.ZERO;
		BigDecimal baseCalculo = BigDecimal.ZERO;
		BigDecimal aliquota = BigDecimal.ZERO;
		BigDecimal isentos = BigDecimal.ZERO;
		BigDecimal outros = BigDecimal.ZERO;
		BigDecimal icms = BigDecimal.ZERO;

		for (ImpressaoRMD imp : rmds) {
			if(dataBilhete == null){
				dataBilhete = imp.getData();
			}

			// With folio "100" and 50 groups on one day, folio 100 takes groups 1 to 23, folio 101
			// takes 24 to 46, and folio 102 takes the last 4.
			if(cont == 23 || !dataBilhete.equals(imp.getData())){
				boletos.add(boletoAgr);
				rmdIterate = (rmdIterate + 1);
				cont = 0;
				
				// The flushed folio uses the date of its own groups, and dataBilhete moves to the
				// new date only after the insert.
				insereConsulmoFolioRMD(connection, dataBilhete, empresaId, estadoId, aidf, rmdIterate.toString(), false, false, true, isECF, isBPR, 
						valorContabil, baseCalculo, aliquota, isentos, outros, icms);

				// The tickets of the flushed folio get its RMD id and number before the buffers
				// are reset.
				marcarRMDCaja(connection, boletos, aidf.getAidfId(), rmdIterate);
				boletos = new ArrayList<String>();
				boletoAgr = null;
				contBolto = 0;
				dataBilhete = imp.getData();
				valorContabil = BigDecimal.ZERO;
				baseCalculo = BigDecimal.ZERO;
				aliquota = BigDecimal.ZERO;
				isentos = BigDecimal.ZERO;
				outros = BigDecimal.ZERO;
				icms = BigDecimal.ZERO;
			}

			for (DetalhadoRMD det : imp.getDetalhada()) {
				// Ticket ids are packed into comma-separated strings of at most 999, one IN list
				// each.
				if(contBolto == 999){
					boletos.add(boletoAgr);
					boletoAgr = null; 
					contBolto = 0;
				}

				if(boletoAgr == null){
					boletoAgr = det.getCajaId().toString();
				}else{
					boletoAgr = boletoAgr +" ," + det.getCajaId();
				}

				contBolto++;
			}
			cont++;
			valorContabil = valorContabil.add(imp.getValorContabil());
			baseCalculo = baseCalculo.add(imp.getBaseCalculo());
			// The rate is not summed; the folio keeps the rate of its last group.
			aliquota = imp.getAliquota();
			isentos = isentos.add(imp.getIsentos());
			outros = outros.add(imp.getOutros());
			icms = icms.add(imp.getIcms());
		}

		// The groups left after the loop form the last folio. An empty list inserts nothing.
		if(cont > 0){
			rmdIterate = (rmdIterate + 1);
			boletos.add(boletoAgr);
			insereConsulmoFolioRMD(connection, dataBilhete, empresaId, estadoId, aidf, rmdIterate.toString(), false, false, true, isECF, isBPR,
					valorContabil, baseCalculo, aliquota, isentos, outros, icms);
			marcarRMDCaja(connection, boletos, aidf.getAidfId(), rmdIterate);
		}

	}

	/**
	 * Runs one UPDATE per comma-separated id string, setting rmd_id and foliormd on those caja
	 * rows. The values are written into the text, and null arguments print as null, which clears
	 * both columns. A failing batch is logged, and the remaining batches still run.
	 */
	private void marcarRMDCaja(Connection connection, List<String> boletos, Long rmdId, Integer folio) {
		for (String bs : boletos) {
			StringBuilder sb = new StringBuilder();
			PreparedStatement pstmt = null;
			try {
				sb.append("  update caja set rmd_id = ").append(rmdId).append(", ");
				sb.append("  foliormd = ").append(folio).append(" ");
				sb.append("  where caja_id in ( ").append(bs).append(" ) ");

				// The whole statement is text with no placeholders, so it is prepared and executed
				// as built.
				pstmt = connection.prepareStatement(sb.toString());
				pstmt.executeUpdate();

			} catch (Exception e) {
				log.error("", e);
			}finally{
				try{
					if(pstmt != null && !pstmt.isClosed()){
						pstmt.close();
					}
				}catch (Exception e) {
					log.error("", e);
				}
			}
		}
	}

	/**
	 * Groups the manual (BPR) tickets returned by buscarRegistroImpressaoBPR into ImpressaoRMD
	 * pages. A new page starts whenever the point-of-sale number or the sale day changes between
	 * consecutive rows, and agruparImpressaoRMD then computes each page's totals and number.
	 */
	@Override
	public List<ImpressaoRMD> getRegistroImpressaoRMDTipoBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, String rmd, String folio) {
		List<ImpressaoRMD> list = new ArrayList<ImpressaoRMD>();

		// With isManual set and isECF and isCancelamento false, the BPR query is selected.
		List<DetalhadoRMD> bpr = buscarRegistroImpressaoBPR(connection, inicio, fim, empresaId, cveestado, null, null, null, true, false, false);
		Date data = null;
		String numPuntoVenta = null;
		ImpressaoRMD impRmd = null;

		for (DetalhadoRMD brp : bpr) {
			// The first row opens the first page and sets the point of sale and date to compare
			// against.
			if(numPuntoVenta == null){
				impRmd = new ImpressaoRMD(                                                  
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), brp.getFechorVenta(), 
						rmd, "SERVIÇO DE TRANSPORTE", "DVB", null, null, folio);

				numPuntoVenta = brp.getNumPuntoVenta();
				data = brp.getFechorVenta();

			}else if(!numPuntoVenta.equals(brp.getNumPuntoVenta()) || !data.equals(brp.getFechorVenta()) ){
				
				// The number set here is replaced when agruparImpressaoRMD runs.
				impRmd.setNumero(brp.getCcf());
				list.add(impRmd);

				impRmd = new ImpressaoRMD(                                                  
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), brp.getFechorVenta(), 
						rmd, "SERVIÇO DE TRANSPORTE", "DVB", null, null, folio);            

				
				numPuntoVenta = brp.getNumPuntoVenta();
				data = brp.getFechorVenta();
			}

			// Every row goes onto the page that is current after the checks above.
			impRmd.getDetalhada().add(brp);
		}

		if(impRmd != null){
			list.add(impRmd);
		}
		
		// Totals are computed only after all pages exist.
		agruparImpressaoRMD(list);

		return list;
	}

	/**
	 * Groups the ECF tickets returned by buscarRegistroImpressaoBPR into ImpressaoRMD pages, one
	 * page per printer serial and movement day among consecutive rows. agruparImpressaoRMD then
	 * computes each page's totals and number.
	 */
	@Override
	public List<ImpressaoRMD> getRegistroImpressaoRMDTipoECF(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, String rmd, String folio) {
		List<ImpressaoRMD> list = new ArrayList<ImpressaoRMD>();

		List<DetalhadoRMD> bpr = buscarRegistroImpressaoBPR(connection, inicio, fim, empresaId, cveestado, null, null, null, false, true, false);
		String serie = null;
		String datamov = null;
		ImpressaoRMD impRmd = null;

		for (DetalhadoRMD brp : bpr) {
			Date dataMovimento = null;
			try {
				// An unparsable datamov is ignored, and the page is created with a null date.
				dataMovimento = DateUtil.getDateFromString(brp.getDatamov(), "yyyyMMdd");
			} catch (Exception e) {
			}

			// The first row opens the first page. After that, a change of serial or datamov closes
			// it.
			if(serie == null){
				impRmd = new ImpressaoRMD(                                       
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), dataMovimento, rmd, "SERVIÇO DE TRANSPORTE", 
						"ECF", brp.getEcf(), brp.getEstadoImpressora(), folio);                

				serie = brp.getEcf();
				datamov = brp.getDatamov();

			}else if(!serie.equals(brp.getEcf()) || !datamov.equals(brp.getDatamov()) ){
				// As in the BPR variant, this number is replaced later by agruparImpressaoRMD.
				impRmd.setNumero(brp.getCcf());
				list.add(impRmd);

				impRmd = new ImpressaoRMD(                                                  
						brp.getEmpresa(), brp.getEnderecoEmpresa(), brp.getCnpjEmpresa(), 
						brp.getIeEmpresa(), dataMovimento, 
						rmd, "SERVIÇO DE TRANSPORTE", "ECF", brp.getEcf(), brp.getEstadoImpressora(), folio);

				serie = brp.getEcf();
				datamov = brp.getDatamov();
			}

			impRmd.getDetalhada().add(brp);
		}

		if(impRmd != null){
			list.add(impRmd);
		}

		agruparImpressaoRMD(list);

		return list;
	}

	/**
	 * Computes the totals of each page from its details. Exempt tickets add their full total to
	 * isentos. Non-exempt tickets add their fare to valorContabil, and base, rate, ICMS and outros
	 * are then recomputed from that running total with the current ticket's reduction and rate.
	 * The page number becomes the last detail's coo, or its point-of-sale number when coo is null.
	 */
	private void agruparImpressaoRMD(List<ImpressaoRMD> list) {

		for (ImpressaoRMD impRmd : list) {
			BigDecimal valorContabil = BigDecimal.ZERO;
			BigDecimal baseCalculo = BigDecimal.ZERO;
			BigDecimal aliquota = BigDecimal.ZERO;
			BigDecimal icms = BigDecimal.ZERO;
			BigDecimal isentos = BigDecimal.ZERO;
			BigDecimal outros = BigDecimal.ZERO;
			String cooFim = null;

			for (DetalhadoRMD brp : impRmd.getDetalhada()) {
				if(brp.getIsenta()){
					// An exempt ticket counts with all five charges, not just the fare.
					isentos =  (isentos == null ? BigDecimal.ZERO : isentos.add(somarTotalBilhete(brp)));
				}else{
					valorContabil = (valorContabil == null ? BigDecimal.ZERO : valorContabil.add(brp.getTarifa() == null ? BigDecimal.ZERO : brp.getTarifa()));
					// The reduction fraction is redBaseCalcIcms divided by UtiliteriasFiscal.CEM,
					// or zero when it is missing.
					BigDecimal redBaseCalcIcms  = (brp.getRedBaseCalcIcms() == null ? BigDecimal.ZERO : brp.getRedBaseCalcIcms().divide(UtiliteriasFiscal.CEM));
					BigDecimal redutor = (valorContabil.multiply(redBaseCalcIcms));
					baseCalculo = valorContabil.subtract(redutor); 
					// The rate falls back to the interstate ICMS when the ticket has no specific
					// rate.
					aliquota = brp.getTributacaoImportacao() == null ? brp.getIcmsInterestadual() : brp.getTributacaoImportacao(); 
					// With valorContabil 150, a reduction fraction of 0.2 and rate 12, the base is
					// 120, ICMS 120 × 0.12 = 14.4 and outros 30.
					icms = baseCalculo.multiply(aliquota.divide(BigDecimal.TEN.multiply(BigDecimal.TEN))); 
					outros = valorContabil.subtract(baseCalculo); 
				}

				// Each detail overwrites cooFim, so the page number comes from its last detail.
				cooFim = (brp.getCoo() == null ? brp.getNumPuntoVenta() : brp.getCoo());

			}

			impRmd.setNumero(cooFim);
			impRmd.setValorContabil(valorContabil);
			impRmd.setBaseCalculo(baseCalculo);
			impRmd.setAliquota(aliquota);
			impRmd.setIcms(icms);
			impRmd.setIsentos(isentos);
			impRmd.setOutros(outros);
		}



	}

	/**
	 * Adds fare, boarding fee, toll, insurance and other charges, treating null as zero.
	 */
	private BigDecimal somarTotalBilhete(DetalhadoRMD brp) {
		BigDecimal total = BigDecimal.ZERO;

		total = total.add(brp.getTarifa() == null ? BigDecimal.ZERO : brp.getTarifa());
		total = total.add(brp.getTaxaEmbarque() == null ? BigDecimal.ZERO : brp.getTaxaEmbarque());
		total = total.add(brp.getPedagio() == null ? BigDecimal.ZERO : brp.getPedagio());
		total = total.add(brp.getSeguro() == null ? BigDecimal.ZERO : brp.getSeguro());
		total = total.add(brp.getOutros() == null ? BigDecimal.ZERO : brp.getOutros());

		return total;
	}

	/**
	 * Loads ticket details for RMD work. Cancellation mode returns only caja id, RMD id and folio
	 * for the given RMD and folio range. ECF or manual mode returns full tax and company data for
	 * the state key. The date bounds are DateUtil.inicioFecha of the start and fimFecha of the
	 * end. SQL errors are logged and the rows read so far are returned.
	 */
	public List<DetalhadoRMD> buscarRegistroImpressaoBPR(Connection connection, Date inicio, Date fim, Integer empresaId, String cveestado, Long rmdId, String folioInicial, String folioFinal, boolean isManual, boolean isECF, boolean isCancelamento){
		List<DetalhadoRMD> list = new ArrayList<DetalhadoRMD>();

		try {
			// isDif only matters for the manual query.
			boolean isDif = validaConstanteCustom(empresaId.toString(), "IMPORT_FISCAL_DIF");
			String sql = null;
			// Precedence: cancellation overrides both other modes, and ECF wins over manual when
			// both are set.
			if(isECF && !isCancelamento){
				sql = getSqlImpressaoRMDTipoECF();
			}else if(isManual && !isCancelamento){
				sql = getSqlImpressaoRMDTipoBPR(isDif);
			}else if(isCancelamento){
				sql = getSqlImpressaoRMDCancelados();
			}

			NamedParameterStatement ps = new NamedParameterStatement(connection, sql);
			ps.getStatement().setFetchSize(100);
			ps.setInt("EMPRESA_ID", empresaId);
			// Unlike the export queries, the bounds are bound here as timestamps, not as text.
			ps.setTimestamp("DATE_INICIO", new java.sql.Timestamp(DateUtil.inicioFecha(inicio).getTime()));
			ps.setTimestamp("DATE_FIM", new java.sql.Timestamp(DateUtil.fimFecha(fim).getTime()));            

			// The cancellation query has RMD and folio markers instead of CVEESTADO, so exactly
			// one of the two sets is bound.
			if(isCancelamento){
				ps.setLong("RMD_ID", rmdId);
				ps.setLong("FOLIO_INICIAL", NumberUtils.createLong(folioInicial));
				ps.setLong("FOLIO_FINAL", NumberUtils.createLong(folioFinal));
			}else{
				ps.setString("CVEESTADO", cveestado);
			}   

			// The result follows the order of the chosen query, which the page grouping above
			// depends on.
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {     
				DetalhadoRMD brp = new DetalhadoRMD(); 
				brp.setCajaId(rs.getLong("cajaId"));

				// Full details are read only outside cancellation mode; the ECF columns exist only
				// in the ECF query.
				if(!isCancelamento){
					brp.setNumoperacion(rs.getString("numoperacion"));
					brp.setSerie(rs.getString("serieCompl"));
					brp.setFolio(rs.getInt("folio"));
					brp.setEstadoId(rs.getInt("estadoId"));
					brp.setFechorVenta(rs.getDate("fechorVenta"));
					brp.setEmpresa(rs.getString("empresa"));
					brp.setEnderecoEmpresa(rs.getString("enderecoEmpresa"));
					brp.setCnpjEmpresa(rs.getString("cnpjEmpresa"));
					brp.setIeEmpresa(rs.getString("ieEmpresa"));
					brp.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
					brp.setIcmsIntermunicipal(rs.getBigDecimal("icmsIntermunicipal"));
					brp.setEstadoOrigem(rs.getString("estadoOrigem"));
					brp.setEstadoDestino(rs.getString("estadoDestino"));
					brp.setMunicipioOrigem(rs.getString("municipioOrigem"));
					brp.setInterEstadual(rs.getBoolean("isInterEstadual"));
					brp.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
					brp.setRedBaseCalcIcms(rs.getBigDecimal("redBaseCalcIcms"));
					brp.setPorcRedMunicipal(rs.getBigDecimal("porcRedMunicipal"));
					brp.setPorcRedEstadual(rs.getBigDecimal("porcRedEstadual"));
					brp.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));                    
					brp.setIsenta(rs.getBoolean("isenta"));
					brp.setTarifa(rs.getBigDecimal("tarifa"));
					brp.setTaxaEmbarque(rs.getBigDecimal("taxaEmbarque"));
					brp.setPedagio(rs.getBigDecimal("pedagio"));
					brp.setSeguro(rs.getBigDecimal("seguro"));
					brp.setOutros(rs.getBigDecimal("outros"));                    
					brp.setNombPuntoVenta(rs.getString("nombPuntoVenta"));
					brp.setNumPuntoVenta(rs.getString("numPuntoVenta"));
					if(isECF && !isCancelamento){
						brp.setEcf(rs.getString("ecf"));                    
						brp.setDatamov(rs.getString("datamov"));
						brp.setCoo(rs.getString("cooredz"));
						brp.setCcf(rs.getString("ccf"));
						brp.setTotalFiscal(rs.getString("totalFiscal"));
						brp.setEstadoImpressora(rs.getString("estadoImpressora"));                    
					}
				}else{
					// Cancellation rows carry only the RMD id and folio that cancelarRMDBoleto
					// needs.
					brp.setRmdId(rs.getInt("rmd_id"));
					brp.setFoliormd(rs.getString("foliormd"));
				}

				list.add(brp);
			}                        

			rs.close();
			ps.close();
		} catch (SQLException e) {
			log.error("", e);
		}

		return list;
	}

	/**
	 * Reads the named constant through the Spring context and tests whether valor appears among
	 * its comma-separated values. The test is an exact text match with no trimming: "1,25"
	 * contains "25", while "1, 25" does not. A missing or blank constant gives false.
	 */
	public boolean validaConstanteCustom(String valor, String nomeConstante){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");

		Constante contante = constanteService.buscarPorNomeConstante(nomeConstante);
		String value = (contante == null ? null : contante.getValorconstante());

		if (StringUtils.isBlank(value)) {
			return false;
		}else {
			// The limit -1 keeps empty trailing entries, so they can match an empty valor.
			List<String> valuesList = Arrays.asList(value.split(",", -1));
			return valuesList.contains(valor);
		}
	}	

	/**
	 * Builds the RDI report in three steps. The chosen states are turned into a quoted SQL list,
	 * the detail rows are read, per-ticket values are calculated, and the values are then
	 * aggregated by state, trip type and revenue type.
	 */
	@Override
	public List<FiscalRdi> buscarRelatorioRDI(Connection connection, Date inicio, Date fim, Integer empresaId, List<Estado> estados, boolean isReceitaTerceiros) {
		
		// For PR and SC, ufs becomes 'PR','SC'. An empty list leaves ufs null, which is written as
		// in ( null ), so no row matches.
		String ufs = null;
		for (Estado estado : estados ) {
			if ( ufs == null ) {
				ufs = "'" + estado.getCveestado() + "'";
			} else {
				ufs = ufs + ",'" + estado.getCveestado() +"'";
			}
		}
		
		// The state list is inserted into the SQL text as is.
		List<DetalhadoFiscal> list = this.montaRelatorioRDI(connection, inicio, fim, empresaId, ufs);
		
		List<FiscalRdi> rdis = this.calcularRelatorioRDI(list, isReceitaTerceiros);
		
		// The aggregation also pads each state with the missing type combinations.
		List<FiscalRdi> listRdi = this.agrupaRdi(rdis);
		
		return listRdi;
		
	}

	/**
	 * Agrupa os registros por estado, tipo de viagem e tipo de receita e completa,
	 * para cada estado, as combinacoes IM/IE e REC/DEV que faltarem.
	 */
    private List<FiscalRdi> agrupaRdi(List<FiscalRdi> list) {
    	List<FiscalRdi> aux = new ArrayList<FiscalRdi>();
    	FiscalRdi rdi = null;
    	for (FiscalRdi detail : list) {
    		// atual is used only as the lookup key, matched through FiscalRdi's equals on state,
    		// trip type and revenue type.
    		FiscalRdi atual = new FiscalRdi(detail.getEstado(), detail.getTipoViagem(), detail.getTipoReceita());
    		if (!aux.contains(atual)) {
    			rdi = new FiscalRdi(detail.getEstado(), detail.getTipoViagem(), detail.getTipoReceita());
    			aux.add(rdi);	
    		} 
    		
    		// indexOf finds either the entry just added or the one created by an earlier detail
    		// with the same key.
    		int index = aux.indexOf(atual);
    		FiscalRdi agr = aux.get(index);
    		
    		// The detail's values are added into the aggregate in place.
    		this.montarParametros(agr, detail);
    		
    		aux.set(index, agr);
    		
    		
    	}
    	
    	// A second pass records, per state, which of the four IM/IE and REC/DEV combinations
    	// exist.
    	List<RdiValidacion> validacion = new ArrayList<RdiValidacion>();
    	
    	for (FiscalRdi detail : aux) {
    		
    		RdiValidacion rv = new RdiValidacion(detail.getEstado());
    		if (!validacion.contains(rv)) {
    			rv = new RdiValidacion(detail.getEstado());
    			validacion.add(rv);
    		} 
    		
    		int indice = validacion.indexOf(rv);
    		RdiValidacion rvAux = validacion.get(indice);
    		
    		if (detail.getTipoReceita().equals("REC") && detail.getTipoViagem().equals("IM")) {
    			rvAux.setTemIMRec(true);
    		}
    		
    		if (detail.getTipoReceita().equals("DEV") && detail.getTipoViagem().equals("IM")) {
    			rvAux.setTemIMDev(true);
    		}
    		
    		if (detail.getTipoReceita().equals("REC") && detail.getTipoViagem().equals("IE")) {
    			rvAux.setTemIERec(true);
    		}
    		
    		if (detail.getTipoReceita().equals("DEV") && detail.getTipoViagem().equals("IE")) {
    			rvAux.setTemIEDev(true);
    		}
    		
    		validacion.set(indice, rvAux);
    		
    		
    	}
    	
    	// Each missing combination gets a zero record, built by montarParametros from an empty
    	// FiscalRdi.
    	for (RdiValidacion val : validacion) {
    		
    		if (!val.isTemIMRec()) {
    			
    			FiscalRdi rdiAux = new FiscalRdi(val.getEstado(), "IM", "REC");
    			
    			aux.add(this.montarParametros(rdiAux, new FiscalRdi()));
    			
    		}
    		
    		if (!val.isTemIMDev()) {
    			
    			FiscalRdi rdiAux = new FiscalRdi(val.getEstado(), "IM", "DEV");
    			
    			aux.add(this.montarParametros(rdiAux, new FiscalRdi()));
    			
    		}
    		
    		if (!val.isTemIERec()) {
    			
    			FiscalRdi rdiAux = new FiscalRdi(val.getEstado(), "IE", "REC");
    			
    			aux.add(this.montarParametros(rdiAux, new FiscalRdi()));
    			
    		}
    		
    		if (!val.isTemIEDev()) {
    			
    			FiscalRdi rdiAux = new FiscalRdi(val.getEstado(), "IE", "DEV");
    			
    			aux.add(this.montarParametros(rdiAux, new FiscalRdi()));
    			
    		}
    		
    		
    	}
    	
    	// The final order is FiscalRdi's natural ordering.
    	Collections.sort(aux);
    	
    	return aux;
    }



    /**
     * Builds the query of manual tickets for RMD printing. It selects tickets not yet tied to an
     * RMD, without num_bpe, created in the period for the company, whose first-found state equals
     * CVEESTADO. Each row carries company, point-of-sale, tax and charge data. isDif widens the
     * sale types and requires an AIDF. The named parameters are EMPRESA_ID, DATE_INICIO, DATE_FIM
     * and CVEESTADO.
     */
    private String getSqlImpressaoRMDTipoBPR(boolean isDif) {
    	StringBuilder sql = new StringBuilder();
    	
        sql.append("select distinct ");
        
        sql.append("  b.caja_id as cajaId, ");
        sql.append("  b.numoperacion as numoperacion, ");
        sql.append("  b.numseriepreimpresa as serieCompl, ");
        sql.append("  b.numfoliopreimpreso as folio, ");
        
        sql.append("  a.acfiscal as numAidf, ");
        sql.append("  a.serie as serieAidf, ");
        sql.append("  a.subserie as subSerieAidf, ");
        
        sql.append("  trunc(b.feccreacion) as fechorVenta, ");
        sql.append("  e.nombempresa as empresa, "); 
        // The CNPJ of the state registration is preferred, and the company's own CNPJ is used
        // without one.
        sql.append("  coalesce(ie.cnpj, e.cnpj) as cnpjEmpresa, ");
        // The address comes from the state registration when it has a street, and from the
        // company's head office otherwise.
        sql.append("  case when ie.logradouro is null ");
        sql.append("           then (e.logradouro || ', ' || e.numero || ' - ' || e.bairro || ', ' || ce.nombciudad "); 
        sql.append("           || ' - ' || ee.cveestado || ', ' || e.cep ) ");
        sql.append("           else (ie.logradouro || ', ' || ie.numero || ' - ' || ie.bairro || ', ' || cie.nombciudad "); 
        sql.append("           || ' - ' || eie.cveestado || ', ' || ie.cep ) end as enderecoEmpresa, "); 
        sql.append("  pv.nombpuntoventa as nombPuntoVenta, ");
        sql.append("  pv.numpuntoventa as numPuntoVenta, ");
        sql.append("  ie.numinscricaoestadual as ieEmpresa, ");
        
        sql.append("  coalesce(ae.estado_id, e_ag.estado_id, eos.estado_id, eo.estado_id) as estadoId, ");
        sql.append("  coalesce(ei.icms, eos.icms) as icmsInterestadual, ");
        sql.append("  ei.icmsim as icmsIntermunicipal, ");
        sql.append("  coalesce(ae.cveestado, e_ag.cveestado, eos.cveestado, eo.cveestado) as estadoOrigem, ");
        sql.append("  ed.cveestado as estadoDestino, ");
        sql.append("  co.codibge as municipioOrigem, "); 
        // When neither the AIDF nor an alias gives an origin state, the comparison is null and the
        // ticket counts as interstate (1).
        sql.append("  case when((coalesce(ae.cveestado, eos.cveestado)) = ed.cveestado) ");
        sql.append("             then 0 else 1 end as isInterEstadual, ");
        sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
        sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
        sql.append("  ei.porcredestadual as porcRedEstadual, ");
        sql.append("  ei.tributacaoimportacao as tributacaoImportacao, ");
        // Alias stops take priority over ticket stops, and a missing region on either side never
        // matches.
        sql.append("  case when (coalesce(pos.regionmetropolitana_id, po.regionmetropolitana_id, -1) = ");
        sql.append("               coalesce(pds.regionmetropolitana_id, pd.regionmetropolitana_id, -2)) ");
        sql.append("        then 1 else 0 end as isenta, ");
        // Null charges are read as 0, so the Java sums do not need to handle null.
        sql.append("  coalesce(b.preciopagado, 0)  as tarifa, ");
        sql.append("  coalesce(b.importetaxaembarque, 0) as taxaEmbarque, ");
        sql.append("  coalesce(b.importepedagio, 0) as pedagio, ");
        sql.append("  coalesce(b.importeseguro, 0) as seguro, ");
        sql.append("  coalesce(b.importeoutros, 0) as outros ");
        
        //Formas utilizadas para buscar a inscricao estadual:
        //Prioridade 1: se a venda foi feita por um AIDF inserido em um estado
        //Prioridade 2: se a venda foi realizada por um PDV posicionado em um estado
        //Prioridade 3: se a viagem tem um alias que inicia em um estado
        //Prioridade 4: se a viagem inicia em um estado
        
        sql.append("from caja b ");
        // The company is reached through the ticket's brand.
        sql.append("  join marca m on b.marca_id = m.marca_id ");
        sql.append("  join empresa e on e.empresa_id = m.empresa_id ");
        
        //AIDF
        sql.append("  left join aidf a on a.aidf_id = b.aidf_id ");
        
        //PDV
        sql.append("  left join punto_venta pv on pv.puntoventa_id = b.puntoventa_id ");
        sql.append("  left join parada de_ag on de_ag.parada_id = pv.parada_id ");
        sql.append("  left join ciudad cd_ag on cd_ag.ciudad_id = de_ag.ciudad_id ");
        sql.append("  left join estado e_ag on e_ag.estado_id = cd_ag.estado_id ");
        
        //Empresa matriz
        sql.append("  left join ciudad ce on ce.ciudad_id = e.ciudad_id ");
        sql.append("  left join estado ee on ee.estado_id = ce.estado_id ");
        
        //Origem e Destino da Viagem
        sql.append("  join parada po on po.parada_id = b.origen_id ");
        sql.append("  join ciudad co on co.ciudad_id = po.ciudad_id ");
        sql.append("  join estado eo on eo.estado_id = co.estado_id ");
        sql.append("  join parada pd on pd.parada_id = b.destino_id ");
        sql.append("  join ciudad cd on cd.ciudad_id = pd.ciudad_id ");
        sql.append("  join estado ed on ed.estado_id = cd.estado_id ");
        
        //Alias Servicio de uma Viagem
        sql.append("  left join alias_servico s on s.origen_id = b.origen_id ");
        sql.append("                 and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) ");
        sql.append("                 and s.ruta_id = b.ruta_id and s.activo = 1 ");
        sql.append("  left join parada pos on pos.parada_id = s.aliasorigen_id ");
        sql.append("  left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
        sql.append("  left join estado eos on eos.estado_id = cos.estado_id ");
        sql.append("  left join parada pds on pds.parada_id = s.aliasdestino_id ");
        sql.append("  left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
        sql.append("  left join estado eds on eds.estado_id = cds.estado_id ");
        
        //Inscricao Estadual
        sql.append("  left join estado ae on ae.estado_id = a.estado_id ");
        // The registration is looked up for the first state found in the priority order above.
        sql.append("  left join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
        sql.append("                 and ie.estado_id = coalesce(ae.estado_id, e_ag.estado_id, eos.estado_id, eo.estado_id) ");
        sql.append("                 and ie.activo = 1 ");
        sql.append("  left join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
        sql.append("  left join estado eie on eie.estado_id = cie.estado_id ");
        
        //Imposto
        sql.append("  left join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id ");
        sql.append("                 and ei.estado_id = coalesce(ae.estado_id, e_ag.estado_id, eos.estado_id, eo.estado_id) ");
        sql.append("                 and ei.activo = 1 ");
        
        
        sql.append("where ");
        
        //Situacao da venda
        if(isDif) {
        	// For a DIF company more sale types qualify, and an AIDF is required.
        	sql.append(" ((b.tipoventa_id not in (5,12,18,81,82,49,41) and b.indstatusboleto = 'V' and b.indreimpresion = 0) ");
        	sql.append("        or (b.tipoventa_id in (5,12,18,81,82,49,41) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
        	sql.append("  and a.aidf_id is not null ");
        } else {
        	sql.append(" ((b.tipoventa_id = 3 and b.indstatusboleto = 'V' and b.indreimpresion = 0) ");
        	sql.append("        or (b.tipoventa_id in (12,18) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
        }
        // Motive 35 is excluded while tickets without a motive stay in.
        sql.append("   and (b.motivocancelacion_id is null or b.motivocancelacion_id <> 35) ");
        sql.append("   and b.indcancelacion = 0 ");
        
        //empresa
        sql.append("   and b.empresacorrida_id = :EMPRESA_ID ");
        
        //dados de entrada
        sql.append("   and b.feccreacion between :DATE_INICIO and :DATE_FIM ");
        // The state filter uses the same priority order as the registration and tax joins.
        sql.append("   and coalesce(ae.cveestado, e_ag.cveestado, eos.cveestado, eo.cveestado) = :CVEESTADO ");
        // Only tickets not yet tied to an RMD are listed, so tickets already processed by
        // gravarRMDBoleto do not come back.
        sql.append("   and b.rmd_id is null ");
        sql.append("   and b.num_bpe is null ");
        // getRegistroImpressaoRMDTipoBPR groups consecutive rows by point of sale and day, which
        // this order keeps together.
        sql.append("order by estadoId, fechorVenta, nombPuntoVenta, numPuntoVenta ");
    	
    	return sql.toString();
    }

    /**
     * Builds the query of ECF tickets for RMD printing. It selects active tickets with a printer
     * serial, a positive total and a taxed component, not yet tied to an RMD and without num_bpe,
     * created in the period for the company and effective origin state. Rows carry the same tax
     * columns as the manual query plus printer and reduction data.
     */
    private String getSqlImpressaoRMDTipoECF() {
		
    	StringBuilder sql = new StringBuilder();
    	
    	sql.append("select distinct ");
    	sql.append("  c.caja_id as cajaId, ");
    	sql.append("  c.numoperacion as numoperacion, ");
    	sql.append("  c.numseriepreimpresa as serieCompl, ");
        sql.append("  c.numfoliopreimpreso as folio, ");
        
        // The AIDF and point-of-sale columns are blank so that the row shape matches the manual
        // query.
        sql.append("  '' as numAidf, ");
        sql.append("  '' as serieAidf, ");
        sql.append("  '' as subSerieAidf, ");
        
        sql.append("  trunc(c.feccreacion) as fechorVenta, ");
        sql.append("  ep.nombempresa as empresa,  ");         
        sql.append("  ie.cnpj as cnpjEmpresa, ");

        sql.append("  (ie.logradouro || ', ' || ie.numero || ' - ' || ie.bairro || ', ' || cie.nombciudad ");
        sql.append("           || ' - ' || eie.cveestado || ', ' || ie.cep )  as enderecoEmpresa, "); 
        sql.append("  '' as nombPuntoVenta, ");
        sql.append("  '' as numPuntoVenta, ");
        sql.append("  ie.numinscricaoestadual as ieEmpresa, ");
        sql.append("  (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) as estadoId,");
		sql.append("  (case when s.aliasorigen_id is null then ei.icms else eis.icms end) as icmsInterestadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.icmsim else eis.icmsim end) as icmsIntermunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) as estadoOrigem,");
		sql.append("  (case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) as estadoDestino,");
		sql.append("  (case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipioOrigem,");
		sql.append("  case when ( (case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) = ");
		sql.append("         (case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) )  then 0 else 1 end as isInterEstadual, ");
		sql.append("  (case when s.aliasorigen_id is null then ei.porcredbaseicms else eis.porcredbaseicms end) as redBaseCalcIcms,");
		sql.append("  (case when s.aliasorigen_id is null then ei.porcredmunicipal else eis.porcredmunicipal end) as porcRedMunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then ei.porcredestadual else eis.porcredestadual end) as porcRedEstadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.tributacaoimportacao else eis.tributacaoimportacao end) as tributacaoImportacao,");
		
		sql.append("  (case when (coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id ");
		sql.append("         else pos.regionmetropolitana_id end, -1) = coalesce(case when s.aliasorigen_id is null ");
		sql.append("         then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2)) then 1 else 0 end) as isenta, ");
		sql.append("  coalesce(c.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(c.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(c.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(c.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(c.importeoutros, 0) as outros, ");
		// Because fiscal_r2 is joined on the same serial, this is imp.numserie20 whether or not a
		// reduction row matched.
		sql.append("  coalesce(r2.numserie20, imp.numserie20) as ecf, ");
		sql.append("  to_char(c.feccreacion, 'YYYYMMDD') as datamov, ");
		// Printers without a reduction that day get coo '000001'; cooredz repeats the same
		// expression.
		sql.append("  case when r2.numserie20 is null then '000001' else r2.coo end as coo, ");
		// ccf is always '000000' and totalFiscal always null here.
		sql.append("  '000000' as ccf, ");
		sql.append("  null as totalFiscal, ");
		sql.append("  case when r2.numserie20 is null then '000001' else r2.coo end as cooredz, ");
		sql.append("  epv.cveestado as estadoImpressora ");
		
		sql.append(" from caja c ");
		
		sql.append(" join ruta r on r.ruta_id = c.ruta_id ");
		
		sql.append(" join parada po on po.parada_id = c.origen_id ");
		sql.append(" join ciudad co on co.ciudad_id = po.ciudad_id ");
		sql.append(" join estado eo on eo.estado_id = co.estado_id ");
		sql.append(" join parada pd on pd.parada_id = c.destino_id ");
		sql.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id ");
		sql.append(" join estado ed on ed.estado_id = cd.estado_id ");
		sql.append(" join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id ");
		sql.append(" join fiscal_impressora imp on imp.numserie = c.serieimpfiscal ");
		
		sql.append(" left join estado e on e.estado_id = imp.estadolocal_id ");
		
		//Alias Servicio de uma Viagem
        sql.append(" left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id and s.activo = 1 ");
        sql.append(" left join parada pos on pos.parada_id = s.aliasorigen_id ");
        sql.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
        sql.append(" left join estado eos on eos.estado_id = cos.estado_id ");
        sql.append(" left join parada pds on pds.parada_id = s.aliasdestino_id ");
        sql.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
        sql.append(" left join estado eds on eds.estado_id = cds.estado_id ");
        sql.append(" left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id ");
        sql.append(" left join fiscal_r4 r4 on r4.caja_id = c.caja_id ");
        sql.append(" left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD') ");
        // A registration in the effective origin state is required, so tickets without one are not
        // listed.
        sql.append(" join inscricao_estadual ie on c.empresacorrida_id = ie.empresa_id and ie.estado_id = coalesce(eos.estado_id, eo.estado_id) and ie.activo = 1 ");
        sql.append(" join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
        sql.append(" join estado eie on eie.estado_id = cie.estado_id ");
        sql.append(" join marca ma on c.marca_id = ma.marca_id ");
        sql.append(" join empresa ep on ep.empresa_id = ma.empresa_id ");
        // The point of sale is required, but its state, exposed as estadoImpressora, is optional.
        sql.append(" join punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");

        sql.append(" left join parada ppv on ppv.parada_id = pv.parada_id ");
        sql.append(" left join ciudad cpv on cpv.ciudad_id = ppv.ciudad_id ");
        sql.append(" left join estado epv on epv.estado_id = cpv.estado_id ");
		
		sql.append(" where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1 ");
		sql.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");		
		
		sql.append(" and c.serieimpfiscal is not null ");
		sql.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		
		//validações de viagens não tributadas
		sql.append(" and (coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0)) > 0 ");
		// At least one component marked as taxed on the route must be positive.
		sql.append(" and ((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end)) > 0 ");
		
		sql.append(" and c.feccreacion >= :DATE_INICIO and c.feccreacion <= :DATE_FIM ");
		sql.append(" and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append(" and ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) = :CVEESTADO ) ");
		// Tickets already tied to an RMD are excluded.
		sql.append(" and c.rmd_id is null ");
		sql.append(" and c.num_bpe is null ");
		// getRegistroImpressaoRMDTipoECF groups consecutive rows by serial and day, which this
		// order keeps together.
		sql.append(" order by estadoId, datamov, ecf, coo ");
    	
    	return sql.toString();
    }

    /**
     * Builds the cancellation-mode query: the distinct tickets of the company created in the
     * period that are tied to the given RMD and to a folio within the range.
     */
    private String getSqlImpressaoRMDCancelados() {
    	StringBuilder sql = new StringBuilder();
    	
    	sql.append("select distinct ");
    	sql.append(" c.caja_id as cajaId, ");
    	sql.append(" c.rmd_id as rmd_id,  ");
    	sql.append(" c.foliormd as foliormd  ");
    	
    	sql.append(" from caja c ");	    	
    	
    	sql.append(" where c.empresacorrida_id = :EMPRESA_ID ");			
		sql.append(" and c.feccreacion >= :DATE_INICIO and c.feccreacion <= :DATE_FIM ");    	
    	sql.append(" and c.rmd_id  = :RMD_ID ");	    	
		// The folio range is bound as two longs from the caller's folio texts.
		sql.append(" and c.foliormd between :FOLIO_INICIAL and :FOLIO_FINAL ");		
    	    	
    	return sql.toString();
    }

	/**
	 * Adds one detail into an aggregate and returns that aggregate. quantBilhetes grows by one for
	 * each detail with a fare. The amounts are summed with null counted as zero, while rbc,
	 * aliquota and cp are overwritten with the detail's value, or zero when it is null. The
	 * aggregate's totals must already be non-null for the adds to work.
	 */
	private FiscalRdi montarParametros(FiscalRdi agr, FiscalRdi detail) {

		agr.setQuantBilhetes(agr.getQuantBilhetes().add(
				detail.getTarifa() == null ? BigDecimal.ZERO : BigDecimal.ONE));
		agr.setTarifa(agr.getTarifa().add(
				detail.getTarifa() == null ? BigDecimal.ZERO : detail
						.getTarifa()));
		agr.setSeguro(agr.getSeguro().add(
				detail.getSeguro() == null ? BigDecimal.ZERO : detail
						.getSeguro()));
		agr.setTxEmbarque(agr.getTxEmbarque().add(
				detail.getTxEmbarque() == null ? BigDecimal.ZERO : detail
						.getTxEmbarque()));
		agr.setPedagio(agr.getPedagio().add(
				detail.getPedagio() == null ? BigDecimal.ZERO : detail
						.getPedagio()));
		agr.setPassagem(agr.getPassagem().add(
				detail.getPassagem() == null ? BigDecimal.ZERO : detail
						.getPassagem()));
		agr.setIsentos(agr.getIsentos().add(
				detail.getIsentos() == null ? BigDecimal.ZERO : detail
						.getIsentos()));
		agr.setOutros(agr.getOutros().add(
				detail.getOutros() == null ? BigDecimal.ZERO : detail
						.getOutros()));

		// rbc, aliquota and cp are not summed, so the aggregate keeps the last detail's values.
		agr.setRbc(detail.getRbc() == null ? BigDecimal.ZERO : detail.getRbc());
		agr.setBaseCalculo(agr.getBaseCalculo().add(
				detail.getBaseCalculo() == null ? BigDecimal.ZERO : detail
						.getBaseCalculo()));
		agr.setAliquota(detail.getAliquota() == null ? BigDecimal.ZERO : detail
				.getAliquota());
		agr.setIcms(agr.getIcms().add(
				detail.getIcms() == null ? BigDecimal.ZERO : detail.getIcms()));
		agr.setCp(detail.getCp() == null ? BigDecimal.ZERO : detail.getCp());
		agr.setCredPres(agr.getCredPres().add(
				detail.getCredPres() == null ? BigDecimal.ZERO : detail
						.getCredPres()));
		agr.setIcmsRec(agr.getIcmsRec().add(
				detail.getIcmsRec() == null ? BigDecimal.ZERO : detail
						.getIcmsRec()));
		return agr;
	}

	/**
	 * Derives the RDI figures of each ticket. The rate is the specific rate, or the interstate or
	 * intermunicipal ICMS; the presumed credit percentage follows the same trip type. The base is
	 * the taxable amount reduced by rbc, ICMS is base × rate/100, the presumed credit is ICMS ×
	 * cp/100, and the ICMS due is ICMS minus that credit. One FiscalRdi is produced per detail, in
	 * input order.
	 */
	private List<FiscalRdi> calcularRelatorioRDI(List<DetalhadoFiscal> list, boolean isReceitaTerceiros) {
		List<FiscalRdi> rdis = new ArrayList<FiscalRdi>();
		BigDecimal passagem;
		BigDecimal isentos;
		BigDecimal outros;
		BigDecimal rbc;
		BigDecimal baseCalculo;
		BigDecimal aliquota;
		BigDecimal icms;
		BigDecimal cp;
		BigDecimal credPres;
		BigDecimal icmsRec;

		for (DetalhadoFiscal det : list) {
			passagem = valorPassagem(det, isReceitaTerceiros);
			isentos = valorIsenta(det, isReceitaTerceiros);
			outros = BigDecimal.ZERO;
			rbc = BigDecimal.ZERO;
			baseCalculo = BigDecimal.ZERO;
			aliquota = BigDecimal.ZERO;
			icms = BigDecimal.ZERO;
			cp = BigDecimal.ZERO;
			credPres = BigDecimal.ZERO;
			icmsRec = BigDecimal.ZERO;

			// Interstate trips use the interstate ICMS unless a specific rate is set;
			// intermunicipal trips use the intermunicipal one.
			if (det.isInterEstadual()) { // interestadual
				aliquota = det.getTributacaoImportacao() != null ? det.getTributacaoImportacao() : det.getIcmsInterestadual();
			} else { // intermunicipal
				aliquota = det.getTributacaoImportacao() != null ? det.getTributacaoImportacao() : det.getIcmsIntermunicipal();
			}

			if (det.isInterEstadual()) { // interestadual
				cp = det.getPorcRedEstadual() == null ? BigDecimal.ZERO : det.getPorcRedEstadual();
			} else { // intermunicipal
				cp = det.getPorcRedMunicipal() == null ? BigDecimal.ZERO : det.getPorcRedMunicipal();
			}

			// rbc is the reduction as a fraction, obtained by dividing by UtiliteriasFiscal.CEM.
			rbc = det.getRedBaseCalcIcms() == null ? BigDecimal.ZERO : det.getRedBaseCalcIcms().divide(UtiliteriasFiscal.CEM);

			BigDecimal tarifa = valorBaseCalculo(det, isReceitaTerceiros);
			BigDecimal redutor = tarifa.multiply(rbc);
			baseCalculo = tarifa.subtract(redutor);

			// With a taxable amount of 100, an rbc of 0.2, rate 12 and cp 50, the base is 80, ICMS
			// 9.6, the presumed credit 4.8 and the ICMS due 4.8.
			icms = baseCalculo.multiply(aliquota.divide(BigDecimal.TEN.multiply(BigDecimal.TEN)));

			credPres = icms.multiply(cp.divide(BigDecimal.TEN.multiply(BigDecimal.TEN)));

			icmsRec = icms.subtract(credPres);

			// outros is zero when nothing is exempt. Otherwise it is passagem minus isentos minus
			// base: with passagem 110, isentos 10 and base 80 that is 20. The equals test is
			// scale-sensitive.
			outros = isentos.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : passagem.subtract(isentos).subtract(baseCalculo);

			String tipoViagem = det.isInterEstadual() ? "IE" : "IM";
			
			// Third-party charges are reported only when isReceitaTerceiros is set, and zero
			// otherwise.
			BigDecimal taxaEmbarque = isReceitaTerceiros && det.getTaxaEmbarque() != null ? 
				det.getTaxaEmbarque() : BigDecimal.ZERO;
			BigDecimal pedagio = isReceitaTerceiros && det.getPedagio() != null ? 
				det.getPedagio() : BigDecimal.ZERO;
			BigDecimal seguro = isReceitaTerceiros && det.getSeguro() != null ? 
				det.getSeguro() : BigDecimal.ZERO;
			
			// The record carries the raw fare and the raw reduction percentage, not the fraction
			// used above.
			rdis.add(new FiscalRdi(det.getEstadoOrigem(), tipoViagem, det.getTipoReceita(), det.getTarifa(), 
					seguro, taxaEmbarque, pedagio, passagem, isentos,
					outros, det.getRedBaseCalcIcms(), baseCalculo, aliquota, icms, cp,
					credPres, icmsRec));
		}
		return rdis;
	}

	/**
	 * Returns the taxable amount: the fare, plus each third-party charge whose state or municipal
	 * flag marks it as taxed, and only when isReceitaTerceiros is set. For each detail every such
	 * charge goes either here or into valorIsenta.
	 */
	private BigDecimal valorBaseCalculo(DetalhadoFiscal det, boolean isReceitaTerceiros) {
		BigDecimal total = BigDecimal.ZERO;

		// Tarifa sempre é considerado
		total = total.add(det.getTarifa() == null ? BigDecimal.ZERO : det.getTarifa());

		// && binds tighter than ||, so each test reads (interstate and state flag) or
		// (intermunicipal and municipal flag).
		if (isReceitaTerceiros && (det.isInterEstadual() && det.getIndTxembarqueEstadual() || 
				!det.isInterEstadual()&& det.getIndTxembarqueMunicipal()) ) {
			total = total.add(det.getTaxaEmbarque() == null ? BigDecimal.ZERO : det.getTaxaEmbarque());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && det.getIndPedagioEstdual() || 
				!det.isInterEstadual()&& det.getIndPedagioMunicipal()) ) {
			total = total.add(det.getPedagio() == null ? BigDecimal.ZERO : det.getPedagio());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && det.getIndSeguroEstadual() || 
				!det.isInterEstadual()&& det.getIndSeguroMunicipal()) ) {
			total = total.add(det.getSeguro() == null ? BigDecimal.ZERO : det.getSeguro());
		}
		return total;
	}

	/**
	 * Returns the exempt amount: the third-party charges whose applicable flag is false, only when
	 * isReceitaTerceiros is set. The fare is never included.
	 */
	private BigDecimal valorIsenta(DetalhadoFiscal det, boolean isReceitaTerceiros) {
		BigDecimal total = BigDecimal.ZERO;

		if (isReceitaTerceiros && (det.isInterEstadual() && !det.getIndTxembarqueEstadual() || 
				!det.isInterEstadual()&& !det.getIndTxembarqueMunicipal()) ) {
			total = total.add(det.getTaxaEmbarque() == null ? BigDecimal.ZERO : det.getTaxaEmbarque());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && !det.getIndPedagioEstdual() || 
				!det.isInterEstadual()&& !det.getIndPedagioMunicipal()) ) {
			
			total = total.add(det.getPedagio() == null ? BigDecimal.ZERO : det.getPedagio());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && !det.getIndSeguroEstadual() || 
				!det.isInterEstadual()&& !det.getIndSeguroMunicipal()) ) {
			
			total = total.add(det.getSeguro() == null ? BigDecimal.ZERO : det.getSeguro());
		}
		return total;
	}

	/**
	 * Returns the gross passage value: the fare, plus boarding fee, toll and insurance when
	 * isReceitaTerceiros is set. Other charges are never included.
	 */
	private BigDecimal valorPassagem(DetalhadoFiscal det, boolean isReceitaTerceiros) {
		BigDecimal total = BigDecimal.ZERO;

		// Tarifa é sempre considerado
		total = total.add(det.getTarifa() == null ? BigDecimal.ZERO : det.getTarifa());

		if (isReceitaTerceiros) {
			total = total.add(det.getTaxaEmbarque() == null ? BigDecimal.ZERO : det.getTaxaEmbarque());

			total = total.add(det.getPedagio() == null ? BigDecimal.ZERO : det.getPedagio());

			total = total.add(det.getSeguro() == null ? BigDecimal.ZERO : det.getSeguro());
		}
		return total;
	}

	/**
	 * Runs the sold-ticket and cancelled-ticket queries as one UNION ALL and maps every row to a
	 * DetalhadoFiscal with its tax settings, charge flags and amounts. SQL errors are logged, and
	 * the rows read so far are returned.
	 */
	private List<DetalhadoFiscal> montaRelatorioRDI(Connection connection,
			Date inicio, Date fim, Integer empresaId, String ufs) {
		List<DetalhadoFiscal> list = new ArrayList<DetalhadoFiscal>();
		try {
			StringBuilder sql = new StringBuilder();
			// The sold part already holds two selects, so the statement unions three selects in
			// all.
			sql.append(this.sqlRelatorioRDIVendidos(ufs));
			sql.append("    union all    ");
			sql.append(this.sqlRelatorioRDICancelados(ufs));

			NamedParameterStatement ps = new NamedParameterStatement(connection,
					sql.toString());

			// The three named parameters are shared by all parts of the union.
			ps.setLong("EMPRESA_ID", empresaId.longValue());
			ps.setTimestamp("DATE_INICIO", new Timestamp(DateUtil.inicioFecha(
					inicio).getTime()));
			ps.setTimestamp("DATE_FIM", new Timestamp(
					DateUtil.fimFecha(fim).getTime()));

			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				DetalhadoFiscal df = new DetalhadoFiscal();

				df.setCajaId(rs.getLong("cajaId"));
				df.setTipoReceita(rs.getString("tipoReceita"));
				df.setNumoperacion(rs.getString("numoperacion"));

				df.setEstadoId(rs.getInt("estadoId"));
				df.setFechorVenta(rs.getDate("fechorVenta"));

				// Interestadual / Intermunicipal
				// busca a Aliquota
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setIcmsIntermunicipal(rs.getBigDecimal("icmsIntermunicipal"));
				
				df.setEstadoOrigem(rs.getString("estadoOrigem"));
				df.setEstadoDestino(rs.getString("estadoDestino"));
				df.setMunicipioOrigem(rs.getString("municipioOrigem"));
				df.setInterEstadual(rs.getBoolean("isInterEstadual"));

				// Tributação
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setRedBaseCalcIcms(rs.getBigDecimal("redBaseCalcIcms"));
				df.setPorcRedMunicipal(rs.getBigDecimal("porcRedMunicipal"));
				df.setPorcRedEstadual(rs.getBigDecimal("porcRedEstadual"));
				df.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));

				// Intermunicipal
				df.setIndTarifaMunicipal(rs.getBoolean("indtarifamunicipal"));
				df.setIndSeguroMunicipal(rs.getBoolean("indseguromunicipal"));
				df.setIndTxembarqueMunicipal(rs.getBoolean("indtxembarquemunicipal"));
				df.setIndPedagioMunicipal(rs.getBoolean("indpedagiomunicipal"));

				// Interestadual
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
				// datamov is the coupon day when a fiscal_r4 row exists, and otherwise the
				// creation day as yyyymmdd.
				df.setDatamov(rs.getString("datamov"));

				list.add(df);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			log.error("", e);
		}
		return list;
	}

	/**
	 * Builds the 'REC' part of the RDI query. The first select takes printer tickets with their
	 * effective origin data. The second, after UNION ALL, takes AIDF tickets whose state comes
	 * from the AIDF or the alias origin. siglaUfList is written into both state filters as is.
	 */
	private String sqlRelatorioRDIVendidos(String siglaUfList) {

		StringBuilder sql = new StringBuilder();

		sql.append("select distinct ");

		// <editor-fold defaultstate="collapsed" desc="Select">
		sql.append("  c.caja_id as cajaId, ");
		sql.append("  'REC' as tipoReceita, ");
		sql.append("  c.numoperacion as numoperacion, ");
		sql.append("  trunc(c.feccreacion) as fechorVenta, ");
		// The effective origin state is the alias origin when present, and the real origin
		// otherwise.
		sql.append("  (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) as estadoId,");
		sql.append("  (case when s.aliasorigen_id is null then ei.icms else eis.icms end) as icmsInterestadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.icmsim else eis.icmsim end) as icmsIntermunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) as estadoOrigem,");
		sql.append("  (case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) as estadoDestino,");
		sql.append("  (case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipioOrigem,");
		sql.append("  case when ( (case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) = ");
		sql.append("         (case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) )  then 0 else 1 end as isInterEstadual, ");
		sql.append("  (case when s.aliasorigen_id is null then ei.porcredbaseicms else eis.porcredbaseicms end) as redBaseCalcIcms,");
		sql.append("  (case when s.aliasorigen_id is null then ei.porcredmunicipal else eis.porcredmunicipal end) as porcRedMunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then ei.porcredestadual else eis.porcredestadual end) as porcRedEstadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indtarifamunicipal else eis.indtarifamunicipal end) as indtarifamunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indseguromunicipal else eis.indseguromunicipal end) as indseguromunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indtxembarquemunicipal else eis.indtxembarquemunicipal end) as indtxembarquemunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indpedagiomunicipal else eis.indpedagiomunicipal end) as indpedagiomunicipal,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indtarifaestadual else eis.indtarifaestadual end) as indtarifaestadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indseguroestadual else eis.indseguroestadual end) as indseguroestadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indtxembarqueestadual else eis.indtxembarqueestadual end) as indtxembarqueestadual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.indpedagioestdual else eis.indpedagioestdual end) as indpedagioestdual,");
		sql.append("  (case when s.aliasorigen_id is null then ei.tributacaoImportacao else eis.tributacaoImportacao end) as tributacaoImportacao,");
		sql.append("  (case when (coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id ");
		sql.append("         else pos.regionmetropolitana_id end, -1) = coalesce(case when s.aliasorigen_id is null ");
		sql.append("         then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2)) then 1 else 0 end) as isenta, ");
		sql.append("  coalesce(c.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(c.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(c.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(c.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(c.importeoutros, 0) as outros, ");
		// The datamov of the coupon is preferred, and the creation day is used without a coupon.
		sql.append("  coalesce(r4.datamov, to_char(trunc(c.feccreacion), 'yyyymmdd')) as datamov ");
		sql.append("   ");
		// </editor-fold>

		// <editor-fold defaultstate="collapsed" desc="From">
		sql.append(" from caja c ");
		sql.append(" join ruta r on r.ruta_id = c.ruta_id ");
		sql.append(" join parada po on po.parada_id = c.origen_id ");
		sql.append(" join ciudad co on co.ciudad_id = po.ciudad_id ");
		sql.append(" join estado eo on eo.estado_id = co.estado_id ");
		sql.append(" join parada pd on pd.parada_id = c.destino_id ");
		sql.append(" join ciudad cd on cd.ciudad_id = pd.ciudad_id ");
		sql.append(" join estado ed on ed.estado_id = cd.estado_id ");
		sql.append(" join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id ");
		sql.append(" join fiscal_impressora imp on imp.numserie = c.serieimpfiscal ");
		sql.append(" left join estado e on e.estado_id = imp.estadolocal_id ");
		sql.append(" left join alias_servico s on s.origen_id = c.origen_id and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) and s.ruta_id = c.ruta_id and s.activo = 1 ");
		sql.append(" left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sql.append(" left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sql.append(" left join estado eos on eos.estado_id = cos.estado_id ");
		sql.append(" left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sql.append(" left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sql.append(" left join estado eds on eds.estado_id = cds.estado_id ");
		sql.append(" left join empresa_imposto eis on eis.empresa_id = c.empresacorrida_id and eis.estado_id = eos.estado_id ");
		sql.append(" left join fiscal_r4 r4 on r4.caja_id = c.caja_id ");
		sql.append(" left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD') ");
		// A registration in the effective origin state is required, as in the ECF print query.
		sql.append(" join inscricao_estadual ie on c.empresacorrida_id = ie.empresa_id and ie.estado_id = coalesce(eos.estado_id, eo.estado_id) and ie.activo = 1 ");
		sql.append(" join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
		sql.append(" join estado eie on eie.estado_id = cie.estado_id ");
		sql.append(" join marca ma on c.marca_id = ma.marca_id ");
		sql.append(" join empresa ep on ep.empresa_id = ma.empresa_id ");
		sql.append(" join punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");
		sql.append(" left join parada ppv on ppv.parada_id = pv.parada_id ");
		sql.append(" left join ciudad cpv on cpv.ciudad_id = ppv.ciudad_id ");
		sql.append(" left join estado epv on epv.estado_id = cpv.estado_id ");
		sql.append("   ");
		// </editor-fold>

		// <editor-fold defaultstate="collapsed" desc="Where">
		sql.append(" where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1 ");
		sql.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");
		sql.append(" and c.serieimpfiscal is not null ");
		sql.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		// Tickets with a zero total are left out.
		sql.append(" and (coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0)) > 0 ");
		sql.append(" and c.feccreacion >= :DATE_INICIO and c.feccreacion <= :DATE_FIM ");
		sql.append(" and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append(" and c.num_bpe is null ");
		// The state list arrives quoted, for example 'PR','SC'.
		sql.append(" and ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) in ( ")
		.append(siglaUfList).append(" )) ");
		sql.append("  ");
		// </editor-fold>

		// UNION
		sql.append("union all ");
		// The second select reads AIDF tickets. A ticket matching both selects appears twice,
		// because UNION ALL keeps duplicates.
		sql.append(" ");

		// <editor-fold defaultstate="collapsed" desc="Select">
		sql.append("select distinct ");
		sql.append("  c.caja_id as cajaId, ");
		sql.append("  'REC' as tipoReceita, ");
		sql.append("  c.numoperacion as numoperacion, ");
		sql.append("  trunc(c.feccreacion) as fechorVenta, ");
		// The AIDF's state has priority over the trip's effective origin.
		sql.append("  coalesce(ae.estado_id, (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end)) as estadoId,");
		sql.append("  coalesce(ei.icms, eos.icms) as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		sql.append("  coalesce(ae.cveestado,(case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end)) as estadoOrigem,");
		sql.append("  (case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) as estadoDestino,");
		sql.append("  (case when s.aliasorigen_id is null then co.codibge else cos.codibge end) as municipioOrigem,");
		sql.append("  case when(coalesce(ae.cveestado,(case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end)) = ");
		sql.append("         (case when s.aliasdestino_id is null then ed.cveestado else eds.cveestado end) )  then 0 else 1 end as isInterEstadual, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  ei.indtarifamunicipal as indtarifamunicipal, ");
		sql.append("  coalesce(ei.indseguromunicipal, 0) as indseguromunicipal, ");
		sql.append("  coalesce(ei.indtxembarquemunicipal, 0) as indtxembarquemunicipal, ");
		sql.append("  coalesce(ei.indpedagiomunicipal, 0) as indpedagiomunicipal, ");
		sql.append("  coalesce(ei.indtarifaestadual, 0) as indtarifaestadual, ");
		sql.append("  coalesce(ei.indseguroestadual, 0) as indseguroestadual, ");
		sql.append("  coalesce(ei.indtxembarqueestadual, 0) as indtxembarqueestadual, ");
		sql.append("  coalesce(ei.indpedagioestdual, 0) as indpedagioestdual, ");
		sql.append("  ei.tributacaoimportacao as tributacaoImportacao, ");
		sql.append("  (case when (coalesce(case when s.aliasorigen_id is null then po.regionmetropolitana_id ");
		sql.append("         else pos.regionmetropolitana_id end, -1) = coalesce(case when s.aliasorigen_id is null ");
		sql.append("         then pd.regionmetropolitana_id else pds.regionmetropolitana_id end, -2)) then 1 else 0 end) as isenta, ");
		sql.append("  coalesce(c.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(c.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(c.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(c.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(c.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(c.feccreacion), 'yyyymmdd') as datamov ");
		// </editor-fold>

		// <editor-fold defaultstate="collapsed" desc="From">
		sql.append("from caja c ");
		sql.append("  join marca m on c.marca_id = m.marca_id ");
		sql.append("  join empresa e on e.empresa_id = m.empresa_id ");
		// Only tickets with an AIDF enter this select.
		sql.append("  join aidf a on a.aidf_id = c.aidf_id ");
		sql.append("  join punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");
		sql.append("  join ciudad ce on ce.ciudad_id = e.ciudad_id ");
		sql.append("  join estado ee on ee.estado_id = ce.estado_id ");

		sql.append("  join parada po on po.parada_id = c.origen_id ");
		sql.append("  join ciudad co on co.ciudad_id = po.ciudad_id ");
		sql.append("  join estado eo on eo.estado_id = co.estado_id ");
		sql.append("  join parada pd on pd.parada_id = c.destino_id ");
		sql.append("  join ciudad cd on cd.ciudad_id = pd.ciudad_id ");
		sql.append("  join estado ed on ed.estado_id = cd.estado_id ");
		sql.append("  left join alias_servico s on s.origen_id = c.origen_id ");
		sql.append("                 and s.destino_id = c.destino_id and (s.corrida_id = c.corrida_id or s.corrida_id is null) ");
		sql.append("                 and s.ruta_id = c.ruta_id and s.activo = 1 ");
		sql.append("  left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sql.append("  left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sql.append("  left join estado eos on eos.estado_id = cos.estado_id ");
		sql.append("  left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sql.append("  left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sql.append("  left join estado eds on eds.estado_id = cds.estado_id ");
		sql.append("  left join estado ae on ae.estado_id = a.estado_id ");
		sql.append("  join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		// The registration and tax rows are looked up only for the AIDF state or the alias origin
		// state, so a ticket with neither has no match and is dropped by these inner joins.
		sql.append("                 and ie.estado_id = coalesce(ae.estado_id, eos.estado_id) and ie.activo = 1 ");
		sql.append("  join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
		sql.append("  join estado eie on eie.estado_id = cie.estado_id ");
		sql.append("  join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id ");
		sql.append("                 and ei.estado_id = coalesce(ae.estado_id, eos.estado_id) and ei.activo = 1 ");
		// </editor-fold>

		// <editor-fold defaultstate="collapsed" desc="Where">
		sql.append("where ((c.tipoventa_id = 3 and c.indstatusboleto = 'V' and c.indreimpresion = 0) ");
		// The sale filter is the same one the manual-ticket import applies.
		sql.append("        or (c.tipoventa_id in (12,18) and c.indstatusboleto = 'E' and c.numfoliosistema = c.numfoliopreimpreso)) ");
		sql.append("   and (c.motivocancelacion_id is null or c.motivocancelacion_id <> 35) ");
		sql.append("   and c.indcancelacion = 0 ");
		sql.append("   and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append("   and c.feccreacion between :DATE_INICIO and :DATE_FIM ");
		sql.append("   and c.num_bpe is null ");
		// The state test uses the AIDF or alias origin state, matching the join above.
		sql.append("   and coalesce(ae.cveestado, eos.cveestado) in ( ").append(siglaUfList).append(" ) ");
		// </editor-fold>

		return sql.toString();
	}

	/**
	 * Builds the 'DEV' part of the RDI query from cancelled boleto rows with the listed motives
	 * that have a preprinted folio and no num_bpe, sold in the period, for the requested states.
	 * The state comes from the AIDF for type-3 sales, then from the alias origin, then from the
	 * real origin.
	 */
	private String sqlRelatorioRDICancelados(String stringUfList) {
		StringBuilder sql = new StringBuilder();

		// select
		sql.append("select distinct ");
		sql.append("  b.boleto_id as cajaId, ");
		sql.append("  'DEV' as tipoReceita, ");
		sql.append("  b.numoperacion as numoperacion, ");
		sql.append("  trunc(b.feccreacion) as fechorVenta, ");
		sql.append("  coalesce(esaidf.estado_id, eos.estado_id, est.estado_id) as estadoId, ");
		sql.append("  ei.icms as icmsInterestadual, ");
		sql.append("  ei.icmsim as icmsIntermunicipal, ");
		// The destination state falls back to the origin state, not to the real destination.
		sql.append("  coalesce(esaidf.cveestado, eos.cveestado, est.cveestado) as estadoOrigem, ");
		sql.append("  coalesce(eds.cveestado, est.cveestado) as estadoDestino, ");
		// Cancelled rows report municipality 0.
		sql.append("  0 as municipioOrigem, ");
		// The trip counts as interstate when the alias or real origin and destination cities lie
		// in different states.
		sql.append("  case when (coalesce(cos.estado_id,co.estado_id) <> coalesce(cds.estado_id,cd.estado_id)) then 1 else 0 end as isInterEstadual, ");
		sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
		sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
		sql.append("  ei.porcredestadual as porcRedEstadual, ");
		sql.append("  coalesce(ei.indtarifamunicipal, 0) as indtarifamunicipal, ");
		sql.append("  coalesce(ei.indseguromunicipal, 0) as indseguromunicipal, ");
		sql.append("  coalesce(ei.indtxembarquemunicipal, 0) as indtxembarquemunicipal, ");
		sql.append("  coalesce(ei.indpedagiomunicipal, 0) as indpedagiomunicipal, ");
		sql.append("  coalesce(ei.indtarifaestadual, 0) as indtarifaestadual, ");
		sql.append("  coalesce(ei.indseguroestadual, 0) as indseguroestadual, ");
		sql.append("  coalesce(ei.indtxembarqueestadual, 0) as indtxembarqueestadual, ");
		sql.append("  coalesce(ei.indpedagioestdual, 0) as indpedagioestdual, ");
		sql.append("  ei.tributacaoimportacao as tributacaoImportacao, ");
		sql.append("  case when (coalesce(pos.regionmetropolitana_id, ori.regionmetropolitana_id, -1) = ");
		sql.append("              coalesce(pds.regionmetropolitana_id, des.regionmetropolitana_id, -2)) then 1 else 0 end as isenta, ");
		sql.append("  coalesce(b.preciopagado, 0)  as tarifa, ");
		sql.append("  coalesce(b.importetaxaembarque, 0) as taxaEmbarque, ");
		sql.append("  coalesce(b.importepedagio, 0) as pedagio, ");
		sql.append("  coalesce(b.importeseguro, 0) as seguro, ");
		sql.append("  coalesce(b.importeoutros, 0) as outros, ");
		sql.append("  to_char(trunc(b.feccreacion), 'yyyymmdd') as datamov ");
		sql.append("   ");

		// from
		sql.append("from boleto b ");
		sql.append("inner join marca m on m.marca_id = b.marca_id and m.activo = 1 ");
		sql.append("inner join empresa e on e.empresa_id = m.empresa_id ");
		sql.append("inner join punto_venta ptv on ptv.puntoventa_id = b.puntoventa_id ");
		sql.append("inner join parada ori on (b.origen_id = ori.parada_id ) ");
		sql.append("inner join parada des on (b.destino_id = des.parada_id ) ");
		sql.append("inner join ciudad co on (co.ciudad_id = ori.ciudad_id ) ");
		sql.append("inner join ciudad cd on (cd.ciudad_id = des.ciudad_id ) ");
		sql.append("inner join estado est on est.estado_id = co.estado_id ");
		sql.append("left join punto_venta ptvo on ptvo.puntoventa_id = b.ptovtaventa_id ");
		sql.append("left join alias_servico s on s.origen_id = b.origen_id ");
		sql.append("                 \t\t  and s.destino_id = b.destino_id and (s.corrida_id = b.corrida_id or s.corrida_id is null) ");
		sql.append("                 \t\t  and s.ruta_id = b.ruta_id and s.activo = 1 ");
		sql.append("left join parada pos on pos.parada_id = s.aliasorigen_id ");
		sql.append("left join ciudad cos on cos.ciudad_id = pos.ciudad_id ");
		sql.append("left join estado eos on eos.estado_id = cos.estado_id ");
		sql.append("left join parada pds on pds.parada_id = s.aliasdestino_id ");
		sql.append("left join ciudad cds on cds.ciudad_id = pds.ciudad_id ");
		sql.append("left join estado eds on eds.estado_id = cds.estado_id ");
		// The AIDF joins only for tipoventa 3, so other sales skip that step of the state
		// priority.
		sql.append("left join aidf aidf on aidf.aidf_id = b.aidf_id and b.tipoventa_id = 3 ");
		sql.append("left join estado esaidf on esaidf.estado_id = aidf.estado_id ");
		sql.append("join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		sql.append("               \t\t\t   and ie.estado_id = coalesce(aidf.estado_id, eos.estado_id, est.estado_id) and ie.activo = 1 ");
		sql.append("join empresa_imposto ei on ei.empresa_id = e.empresa_id ");
		sql.append("               \t\t\t   and ei.estado_id = coalesce(aidf.estado_id, eos.estado_id, est.estado_id) and ei.activo = 1 ");

		// where
		sql.append("where b.motivocancelacion_id in (31,32,10,37,99,36) ");
		sql.append("  and b.indstatusboleto = 'C' and b.indcancelacion = 1 ");
		// Only tickets with a preprinted folio are listed.
		sql.append("  and b.numfoliopreimpreso is not null ");
		sql.append("  and e.empresa_id = :EMPRESA_ID ");
		// The period applies to the sale time fechorventa, not to the creation time the sold part
		// uses.
		sql.append("  and b.fechorventa >= :DATE_INICIO ");
		sql.append("  and b.fechorventa <= :DATE_FIM ");
		// Categories listed in the GRATUIDADE_CRIANCA constant's values are excluded.
		sql.append("  and b.categoria_id not in (select valorconstante from constante where nombconstante = 'GRATUIDADE_CRIANCA') ");
		sql.append("  and coalesce(esaidf.cveestado, eos.cveestado, est.cveestado) in ( ").append(stringUfList).append(" ) ");
		sql.append("  and b.num_bpe is null ");

		// An ORDER BY at the end of a compound query sorts the whole union, so all three parts
		// come out ordered by state and trip type.
		sql.append("order by estadoId, isInterEstadual ");
		return sql.toString();
	}
	
}
