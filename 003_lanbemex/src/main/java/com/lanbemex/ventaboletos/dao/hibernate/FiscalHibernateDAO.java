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

@Repository("fiscalDAO")
@SuppressWarnings(value = "unchecked")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {
	
	private static final String DATE_FORMAT_FISCAL = "yyyyMMdd";
	private static final String DATE_FORMAT_DMY = "dd/MM/yyyy";
	private static final String CODIGO_INDICADOR_CONTR_PREVIDENCIARIA = "00000060";

	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);
	
	@Autowired
	private DataSource dataSource;
	
	/**
	 * The session factory is handed to HibernateDaoSupport. JDBC work in this class instead goes
	 * through the connection supplied by the caller.
	 */
	@Autowired
	public FiscalHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	// -1 or null selects every state
	private boolean isEstadoTodos(Integer estadoId) {
		if (estadoId != null && estadoId.intValue() != -1) {
			return false;
		}
		return true;
	}
	
	@Override
	public List<ImportacionManualFiscalVO> buscaDatosFiscaisECFManual(Date dtDataSelecionada, Date dtFim, Integer idEmpresa, Integer idEstadoSelecionado, Connection connection, boolean boletoHist) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		StringBuilder sqls = new StringBuilder();
		// DISTINCT collapses rows repeated by the one-to-many left joins when no selected column
		// differs.
		sqls.append("select distinct ");
		sqls.append(" \t(case when r2.numserie20 is null then '' else r2.numserie20 end) || imp.numserie20 as numImpressora, ");
		// The COO prefers the ticket's system folio. When there is no R4 row it falls back to
		// '000001'; otherwise it uses the R4 COO.
		sqls.append(" \tcoalesce(b.numfoliosistema, (case when r4.caja_id is null then '000001' else r4.coo end)) as coo, ");
		sqls.append("\tto_char(b.feccreacion, 'yyyymmdd') as dataEmissao, ");
		sqls.append("\tr4.cpfcnpjcliente as cnpjCliente, ");
		sqls.append("\tb.caja_id as boletoId, ");
		sqls.append("\tb.empresacorrida_id as empresaId, ");
		sqls.append("\tb.numseriepreimpresa as serie, ");
		sqls.append("    a.subserie as subSerie, ");
		sqls.append("    a.docfiscal as aidf, ");
		// When an active alias exists for the route, the alias origin and destination replace the
		// physical stops. The same choice of state drives the inscricao_estadual and
		// empresa_imposto joins and the optional state filter, so all of them must change
		// together.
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
		// TRANSLATE keeps spaces and drops '/', '-' and '.', leaving the CNPJ without its
		// punctuation.
		sqls.append("\ttranslate(imp.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sqls.append("    coalesce(ei.icms, eos.icms) as icms, ");
		sqls.append("    ei.porctributo as porctributo, ");
		sqls.append("\tcase when b.indstatusboleto = 'V' or b.motivocancelacion_id is null THEN 'N' ELSE 'C' END status, ");
		sqls.append("\tr4.indcancelamento AS indcancelamento, ");
		sqls.append("\tb.preciopagado as valorTotal, ");
		// Zero amounts are turned into SQL NULL, so getBigDecimal returns null and callers see a
		// zero fee as absent rather than as 0.
		sqls.append("    case b.importetaxaembarque when 0 then null else b.importetaxaembarque end as importetaxaembarque, ");
		sqls.append("    case b.importepedagio when 0 then null else b.importepedagio end as importepedagio, ");
		sqls.append("    case b.importeoutros when 0 then null else b.importeoutros end as importeoutros, ");
		sqls.append("    case b.importeseguro when 0 then null else b.importeseguro end as importeseguro ");
		// The history table is read with the same columns and joins as the live one.
		if (boletoHist) {
			sqls.append("from caja_hist b ");
		} else {
			sqls.append("from caja b ");			
		}
		sqls.append("  left join fiscal_r4 r4 on r4.caja_id = b.caja_id ");
		// An R5 item belongs to an R4 coupon only when printer serial, COO, movement day and
		// counter all match.
		sqls.append("  left join fiscal_r5 r5 on r4.numserie20 = r5.numserie20 and r4.coo = r5.coo and r4.datamov = r5.datamov and r4.contador = r5.contador ");
		sqls.append("  left join fiscal_impressora imp on imp.numserie = b.serieimpfiscal ");
		// The R2 row of the printer for the sale day supplies the serial prefix. Without one, an
		// empty string is used, so numImpressora is just the printer serial.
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
		sqls.append("  left join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		sqls.append("                 and ie.estado_id = (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) and ie.activo = 1 ");
		sqls.append("  left join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
		sqls.append("  left join estado eie on eie.estado_id = cie.estado_id ");
		sqls.append("  left join empresa_imposto ei on ei.empresa_id = b.empresacorrida_id ");
		sqls.append("                 and ei.estado_id = (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) and ei.activo = 1 ");
		// Only two kinds of ticket are accepted. Type 3 must be sold or cancelled and not
		// reprinted. Types 12 and 18 must have status 'E' and a system folio equal to the
		// preprinted one.
		sqls.append("where ((b.tipoventa_id = 3 and b.indstatusboleto in ('V', 'C') and b.indreimpresion = 0) ");
		sqls.append("        or (b.tipoventa_id in (12,18) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
		// Tickets with cancellation reason 35 are always left out. A null reason is kept.
		sqls.append("   and (b.motivocancelacion_id is null or b.motivocancelacion_id <> 35)  ");
		sqls.append("   and b.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') and b.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sqls.append("   and b.empresacorrida_id = ? ");
		// The state filter and its placeholder are added only when a single state is chosen. The
		// matching bind at line 147 uses the same check, so keep both in step or the parameter
		// count will not match the SQL.
		sqls.append(isEstadoTodos(idEstadoSelecionado) ? "" : " and (case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end)  = ? ");
		sqls.append("ORDER  BY dataEmissao, coo, modeloImpressora ");
		
		List<ImportacionManualFiscalVO> listManuais = new ArrayList<ImportacionManualFiscalVO>();
		// The connection belongs to the caller and is not closed here.
		stmt = connection.prepareStatement(sqls.toString());
		// Rows are fetched from the database 100 at a time.
		stmt.setFetchSize(100);
		
		// The start date is padded to 00:00:00 and the end date to 23:59:59, so both boundary days
		// are fully included. For example, a single day picked for both values covers that day
		// from "dd/MM/yyyy 00:00:00" to "dd/MM/yyyy 23:59:59".
		stmt.setString(1, DateUtil.getStringDate(dtDataSelecionada, "dd/MM/yyyy") + " 00:00:00");
		stmt.setString(2, DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
		
		stmt.setInt(3, idEmpresa);
		if (!isEstadoTodos(idEstadoSelecionado))
			stmt.setInt(4, idEstadoSelecionado);
		rset = stmt.executeQuery();
		
		// Each result row becomes one VO, kept in the ORDER BY sequence of emission date, COO and
		// printer model.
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
	 * This builds the query for Z reductions that have at least one R4 coupon on the same printer
	 * and day, limited to cancellation and discount totals. Placeholders in order are: company for
	 * the CNPJ subquery, first day, last day, company, and the state only when one is chosen. Days
	 * are compared as stored in r2.datamov.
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
		sqls.append("       TRANSLATE(t2.cnpj, ' / - . ', ' ') AS cnpj,");
		sqls.append("       r2.totgeral             AS gtFinal, ");
		sqls.append("       anterior.totgeral       AS gtInicial, ");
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
		// The company matches either on its own CNPJ or on the cleaned CNPJ of one of its active
		// state registrations.
		sqls.append("       inner join empresa e ON ( t2.cnpj = e.cnpjnumero  ) or ");
		sqls.append("             ( t2.cnpj in  ");
		sqls.append("              (select TRANSLATE(cnpj, ' / - . ', ' ') from inscricao_estadual where empresa_id = ? and activo = 1 )) ");
		sqls.append("       inner join inscricao_estadual ie ON e.empresa_id = ie.empresa_id, ");
		sqls.append("       (SELECT numserie20, crz, totgeral ");
		sqls.append("        FROM   fiscal_r2) anterior ");
		sqls.append("WHERE  r2.datamov BETWEEN ? AND ? ");
		sqls.append("       AND r2.activo = 1 ");
		sqls.append("       AND e.empresa_id = ? ");
		sqls.append(isEstadoTodos ? "" : " AND ie.estado_id = ? ");
		sqls.append("       AND r3.totparcial IN (");
		sqls.append("'" + SituacaoTributaria.CANCELADO.getValue() + "'").append(", ");
		sqls.append("'" + SituacaoTributaria.DESCONTO.getValue() + "'").append(")");
		sqls.append("       AND anterior.numserie20 = r2.numserie20 ");
		// Each reduction is paired with the previous one of the same printer to get the opening
		// grand total. For example, CRZ 15 takes gtInicial from CRZ 14. A printer's reduction with
		// no predecessor row produces no output.
		sqls.append("       AND anterior.crz = r2.crz - 1 ");
		sqls.append("       AND (SELECT MAX(fiscalr4_id) FROM fiscal_r4 r4 WHERE r4.numserie20 = r2.numserie20 ");
		sqls.append("                      AND r4.datamov = r2.datamov) IS NOT NULL ");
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
		// Within one reduction, 'DT' sorts before 'Can-T' because of the descending order.
		sqls.append("          r3.totparcial desc ");

		return sqls.toString();
	}

	/**
	 * This is the complement of the query above. It returns reductions whose printer and day have
	 * no R4 coupon, with every total except the non-fiscal one, all marked INCONSISTENTE.
	 * Placeholders are in the same order as in the pending query. The CNPJ here is returned
	 * without cleaning.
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
	
}
