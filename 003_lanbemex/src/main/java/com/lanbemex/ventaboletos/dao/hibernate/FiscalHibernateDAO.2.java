package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SituacaoTributaria;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO
{	
	/**
	 * Builds the Z-reduction query for one empresa over a datamov range. It takes four positional
	 * parameters, or five when a single estado is filtered. Each row pairs one R2 reduction with
	 * one R3 partial total.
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
		// An empresa matches either by its own CNPJ or by any active inscricao_estadual CNPJ of
		// the bound empresa. TRANSLATE strips spaces, slashes, dashes and dots before the
		// comparison, so those CNPJs must otherwise equal t2.cnpj.
		sql.append("       inner join empresa e ON ( t2.cnpj  = e.cnpjnumero ) or ");
		sql.append("             (t2.cnpj in  ");
		sql.append("              (select TRANSLATE(cnpj, ' / - . ', ' ') from inscricao_estadual where empresa_id = ? and activo = 1 )) ");
		sql.append("       inner join inscricao_estadual ie ON e.empresa_id = ie.empresa_id, ");
		// Comma join to fiscal_r2 itself. Its conditions in WHERE pick the previous reduction of
		// the same printer, so the grand total before this one (gtInicial) sits beside the current
		// one (gtFinal).
		sql.append("       (SELECT numserie20, datamov, crz, totgeral ");
		sql.append("        FROM   fiscal_r2) anterior ");
		sql.append("WHERE  r2.datamov BETWEEN ? AND ? ");		
		sql.append("       AND r2.activo = 1 ");	
		sql.append("       AND e.empresa_id = ? ");
		sql.append( isEstadoTodos ? "" :
		 " AND ie.estado_id = ? "
		);
		sql.append("       AND r3.totparcial  not in (");
		// The excluded value is concatenated as a literal rather than bound, so it does not shift
		// the placeholder positions.
		sql.append("'" + SituacaoTributaria.NAO_FISCAL.getValue()  + "'").append(")");
		sql.append("       AND anterior.numserie20 = r2.numserie20 ");
		// The previous reduction has to be on datamov minus 1 and crz minus 1. When that day or
		// counter is missing, the inner-style join drops the row entirely.
		sql.append("       AND anterior.datamov = r2.datamov - 1 ");
		// to_number is used because crz is compared numerically; for example, '0010' minus 1
		// matches '0009'. A non-numeric crz fails the conversion.
		sql.append("       AND to_number(anterior.crz) = to_number(r2.crz) - 1 ");
		// Only days with positive gross sales are kept, so zero-sales reductions never appear.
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
		// Within one reduction, partial totals are listed in descending order.
		sql.append("          r3.totparcial desc ");
    	return sql.toString();
	}
	
	@Override
	public List<ImportacionFiscalReducaoZVO> buscaDatosFiscaisReducaoZ(final Date inicio, final Date fim,
			final Integer empresaId, final Integer estadoId, boolean isPendencias, Connection connection)
			throws SQLException {
		// With pendencias, the two query results are concatenated in call order without removing
		// duplicates, so a row returned by both queries appears twice.
		if (isPendencias) {
			List<ImportacionFiscalReducaoZVO> list = new ArrayList<ImportacionFiscalReducaoZVO>();
			list.addAll(montarItensReducaoZ(inicio, fim, empresaId, estadoId,
					sqlFiscaisReducaoZPendencia(isEstadoTodos(estadoId)), connection));
			list.addAll(montarItensReducaoZ(inicio, fim, empresaId, estadoId,
					sqlFiscaisReducaoZPendenciaInconcistencias(isEstadoTodos(estadoId)),
					connection));
			return list;
		} else {
			// The same estadoId drives both the SQL shape here and the binding in
			// montarItensReducaoZ, so the placeholder count stays consistent.
			return montarItensReducaoZ(inicio, fim, empresaId, estadoId,
					sqlFiscaisReducaoZ(isEstadoTodos(estadoId)), connection);
		}
	}
	
	/**
	 * Runs the given SQL, which must declare the five positional placeholders in the order bound
	 * below and expose every column alias read from the result set. Returns an empty list when
	 * nothing matches.
	 */
	private List<ImportacionFiscalReducaoZVO> montarItensReducaoZ(final Date inicio, final Date fim, 
			final Integer empresaId, final Integer estadoId, String sql, Connection connection)
			throws SQLException {
		
		List<ImportacionFiscalReducaoZVO> listRedZ = new ArrayList<ImportacionFiscalReducaoZVO>();
		ImportacionFiscalReducaoZVO item;
		
		final PreparedStatement stmt = connection.prepareStatement(sql);
		// Rows are read in batches of 100 per round trip; this changes traffic only, not the rows
		// returned.
		stmt.setFetchSize(100);
		// empresa of the inscricao_estadual subquery, then the period, the empresa and, optionally, the estado
	    int idx = 1;
	    // Placeholders are bound by position in the order they appear in the SQL text: the empresa
	    // in the inscricao_estadual subquery comes first, then the two datamov bounds, then
	    // e.empresa_id, then the optional estado. Reordering the query text means reordering these
	    // calls.
	    stmt.setInt(idx++, empresaId);
	    // datamov is compared as a string, so both bounds use the yyyyMMdd pattern; for example, 5
	    // March 2024 binds as "20240305", and BETWEEN includes both ends.
	    stmt.setString(idx++, (DateUtil.getStringDate(inicio, "yyyyMMdd")));
	    stmt.setString(idx++, (DateUtil.getStringDate(fim, "yyyyMMdd")));
	    stmt.setInt(idx++, empresaId);
		
		// This must follow the same isEstadoTodos test that decided whether " AND ie.estado_id = ?
		// " was appended. Otherwise the number of bound values won't match the placeholders and
		// execution fails.
		if (!isEstadoTodos(estadoId))
			stmt.setInt(idx++, estadoId);
		
		ResultSet rset = stmt.executeQuery();
		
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
	 * Builds the cancelled-ticket query, using named parameters DATE_INICIO, DATE_FIM, EMPRESA_ID
	 * and optionally ESTADO_ID. The dates are strings in DD/MM/YYYY HH24:MI:SS format.
	 * isBoletoHist switches both caja aliases to caja_hist together.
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
    	sql.append("           'C' as status, ");
    	sql.append("           cajb.motivocancelacion_id as motivocancelacion, ");
    	sql.append("           ee.impingreso as valorMulta, ");
    	sql.append("\t       cs.descclase as claseServicio, ");
    	sql.append("           translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf ");
		sql.append(" FROM ");
		if (isBoletoHist)
			sql.append(" caja_hist caj ");
		else
			sql.append(" caja caj ");
		sql.append(" INNER JOIN ");
		if (isBoletoHist)
			sql.append(" caja_hist cajb ");
		else
			sql.append(" caja cajb ");
		// cajb is the matching sale of the cancelled caj row. Nullable feccorrida and numasiento
		// count as equal when both are null, which plain equality would not do.
		sql.append("\t\t   on (((cajb.feccorrida = caj.feccorrida) or (cajb.feccorrida is null and caj.feccorrida is null)) ");
		sql.append("                 and ((cajb.numasiento = caj.numasiento) or (cajb.numasiento is null and caj.numasiento is null)) ");
		sql.append("                 and cajb.numfoliosistema = caj.numfoliosistema and cajb.origen_id = caj.origen_id and cajb.destino_id=caj.destino_id ");
		sql.append("                 and ((cajb.tipoventa_id not in (5,12,18,81,41,49) ");
		sql.append("                 and (cajb.indstatusboleto = 'V' or (cajb.indstatusboleto = 'T' and cajb.indreimpresion=0) )) ");
		sql.append("                 or (cajb.tipoventa_id in (5,12,18,81,41,49) and cajb.indstatusboleto = 'E')) ) ");
    	sql.append("           INNER JOIN fiscal_r4 r4 on r4.caja_id =  cajb.caja_id ");
    	// This is a LEFT JOIN, so a cancelled R4 row with no R5 items still returns once, with
    	// null item columns.
    	sql.append("\t       LEFT JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 and r4.coo = r5.coo ");
    	sql.append("                 and r4.datamov = r5.datamov and r4.contador = r5.contador ");
    	sql.append("           INNER JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 ");
    	sql.append("           INNER JOIN marca me ON me.marca_id = cajb.marca_id ");
    	sql.append("\t       INNER JOIN clase_servicio cs ON cs.claseservicio_id = cajb.claseservicio_id ");
    	sql.append("\t       LEFT JOIN evento_extra ee on ee.boleto_id = r4.boleto_id and ee.tipoeventoextra_id in (42) ");
    	sql.append("           LEFT JOIN alias_servico ase ON ase.origen_id = cajb.origen_id ");
    	sql.append("                 and ase.destino_id = caj.destino_id and ase.ruta_id = cajb.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
    	// coalesce uses the service alias origin or destination when an active route-level alias
    	// exists; otherwise it falls back to the ticket's own stop.
    	sql.append("           INNER JOIN parada o ON coalesce(ase.aliasorigen_id, cajb.origen_id) = o.parada_id ");
    	sql.append("           INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
    	sql.append("           INNER JOIN estado eo ON eo.estado_id = co.estado_id ");
    	sql.append("           INNER JOIN parada d ON coalesce(ase.aliasdestino_id, cajb.destino_id) = d.parada_id ");
    	sql.append("           INNER JOIN ciudad cd ON d.ciudad_id = cd.ciudad_id ");
    	sql.append("           INNER JOIN estado ed ON ed.estado_id = cd.estado_id ");
    	sql.append(" WHERE caj.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') and caj.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
    	sql.append("           and me.empresa_id = :EMPRESA_ID ");
    	// The estado filter is on the origin estado.
    	sql.append( isEstadoTodos ? "" :
    		" AND eo.estado_id = :ESTADO_ID ");
    	sql.append("           and caj.motivocancelacion_id IN (31,32,10,37,99,36) ");
    	sql.append("           and caj.indcancelacion = 1 ");
    	sql.append("           and caj.indstatusboleto = 'C' ");
    	sql.append("           and r4.indcancelamento = 'N' ");
    	sql.append("           and caj.num_bpe is null ");
    	sql.append("\t\tORDER BY r4.datamov, ");
    	sql.append("\t\t   r4.numserie20, ");
    	sql.append("\t\t   r4.coo, ");
    	sql.append("\t\t   r5.numitem ");
    	return sql.toString();
	}
	
	/**
	 * Builds the issued-ticket query, with the same named parameters as the cancelled query.
	 * Tickets without an R4 still appear, thanks to the left join, with coo '000001'.
	 */
	private String sqlFiscaisECF(boolean isEstadoTodos, boolean isBoletoHist)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("select distinct ");
		// The printer number gets an 'X' prefix when no R2 reduction exists for that printer on
		// the ticket's creation day.
		sql.append(" \t(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as numImpressora, ");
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
		sql.append(" join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id and ei.estado_id = eo.estado_id ");
		sql.append(" join fiscal_impressora imp on imp.numserie = c.serieimpfiscal ");
		sql.append(" left join clase_servicio cs on cs.claseservicio_id = c.claseservicio_id ");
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
		sql.append(" left join fiscal_r5 r5 on r4.numserie20 = r5.numserie20 and r4.coo = r5.coo and r4.datamov = r5.datamov and r4.contador = r5.contador ");
		// The R2 datamov is matched against the creation date formatted as YYYYMMDD.
		sql.append(" left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD') ");
		sql.append(" where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1 ");
		// Requires the tax row that is actually used to be active: the alias-origin one when an
		// alias exists, otherwise the plain one. A missing alias tax row yields null, which
		// coalesce turns into 0, so the ticket is excluded.
		sql.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");
		sql.append(" and c.serieimpfiscal is not null ");
		sql.append(" and c.num_bpe is null ");
		sql.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		sql.append(" and c.feccreacion >= to_date(:DATE_INICIO,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= to_date(:DATE_FIM,'DD/MM/YYYY HH24:MI:SS') ");
		sql.append(" and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append( isEstadoTodos ? "" :
			" and ((case when s.aliasorigen_id is null then eo.estado_id else eos.estado_id end) = :ESTADO_ID )");
		sql.append("order by dataEmissao, numImpressora, coo, numItem");
		
		return sql.toString();
	}
}
