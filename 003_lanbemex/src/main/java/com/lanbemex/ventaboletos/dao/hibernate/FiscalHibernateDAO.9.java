package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoPRC;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.jdbc.Work;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {
    private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class); 
    
	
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
		// When a service alias matches, every origin, destination and tax field comes from the
		// alias stops and the tax row of the alias origin state; otherwise the real stops are
		// used. The same rule is repeated in the WHERE filters, so the two must be changed
		// together.
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN co.codibge ELSE cos.codibge END) as municipio_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estado_origem,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ed.cveestado ELSE eds.cveestado END) as estado_destino,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredbaseicms ELSE eis.porcredbaseicms END) as red_base_calc_icms,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredmunicipal ELSE eis.porcredmunicipal END) as porc_red_municipal,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.porcredestadual ELSE eis.porcredestadual END) as porc_red_estadual,");
		sb.append(" 	  (CASE WHEN s.aliasorigen_id IS NULL THEN ei.tributacaoimportacao ELSE eis.tributacaoimportacao END) as tributacao_importacao,");
		sb.append(" 	  (");
		// Fiscal R4 and R5 amounts are stored as text in cents, so they go through to_number and
		// are divided by 100; a null amount counts as 0 rather than making the whole value null.
		sb.append(" 		  (to_number(coalesce(r4.imptotalliquido,'0')) / 100) - ");
		// The net value is the R4 amount minus the sum of the R5 rows whose partial total is 'N1'
		// for the same counter and ECF serial. coalesce turns "no such rows" into 0. Example: R4
		// '1500' and one N1 row '300' gives 15.00 - 3.00 = 12.00.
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
		// The R4 branch compares datamov as a yyyyMMdd string, so parameters 1 and 2 must be in
		// that format for the range test to work.
		sb.append(" 	where coalesce(r4.indcancelamento, 'N') <> 'S' and nvl(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1 and b.activo = 1 and r4.datamov >= ? and r4.datamov <= ? and b.empresacorrida_id = ? and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		// UNION, not UNION ALL, removes identical rows. coo and caja_id are in the select list so
		// that distinct sales with equal values are not merged before the SUM.
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		// Rows from caja with no R4 record get a fixed coo. Their ECF serial is prefixed with 'X'
		// when no R2 row exists for that printer and day, so they fall into a separate group key.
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
		// r4.caja_id is null keeps a caja sale that already has an R4 record out of this branch,
		// so the first branch does not count it twice.
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		// The caja branch compares real dates. Parameters 5 and 6 are padded to 00:00:00 and
		// 23:59:59 so both end days are covered in full.
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" ) group by ecf, datamov, municipio_origem, estado_origem, estado_destino, red_base_calc_icms, porc_red_municipal, porc_red_estadual, tributacao_importacao");
		
		Session session = null;
		
		try {
			
			// A separate session is opened here instead of using the conn parameter, which this
			// method never reads.
			session = getSessionFactory().openSession();
			session.doWork(new Work() {
				
				@Override public void execute(Connection connection) throws SQLException {
					
					PreparedStatement ps = connection.prepareStatement(sb.toString());
					
					// Parameter order must follow the placeholders: date range, company and state
					// for the R4 branch, then the same four for the caja branch.
					int i = 1;
					
					ps.setString(i++, DateUtil.getStringDate(inicio, "yyyyMMdd"));
					ps.setString(i++, DateUtil.getStringDate(fim, "yyyyMMdd"));
					// setLong unboxes empresaId, so a null company id throws here. The outer catch
					// logs it and the method returns an empty list.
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
						if(tributacao_importacao != null) {
							// Rates are stored as percentages. Example: tributacao 12 becomes
							// 0.12.
							tributacao_importacao = MoneyHelper.dividir(tributacao_importacao, BigDecimal.valueOf(100.0));
						}
						
						if(red_base_calc_icms != null) {
							BigDecimal aRed_base_calc_icms = MoneyHelper.dividir(red_base_calc_icms, BigDecimal.valueOf(100.0));
							// Base = total - total * reduction. Example: total 100.00 with
							// reduction 40 gives 100 - 40 = 60.00, and tax at 0.12 gives 7.20.
							valorBaseCalculoICMS = MoneyHelper.subtrair(valorTotal, MoneyHelper.multiplicar(valorTotal, aRed_base_calc_icms));
						} else {
							valorBaseCalculoICMS = valorTotal;
						}
						
						// With no tax rate the ICMS value stays zero, while the base is still
						// summed.
						BigDecimal valorICMS = BigDecimal.ZERO;
						if(tributacao_importacao != null) {
							valorICMS = MoneyHelper.multiplicar(valorBaseCalculoICMS, tributacao_importacao);
						}
						
						// Rows are grouped only by ECF, date, origin state and municipality. The
						// SQL groups by more columns than this, so several SQL rows can merge into
						// one record, and only the tax rate of the first row is kept.
						final String key = rs.getString("ecf") + "|" + rs.getString("datamov") + "|" + rs.getString("estado_origem") + "|" +
								rs.getString("municipio_origem");
						
						if(group.containsKey(key)) {
							
							// segue somatoria
							registro = group.get(key);
							registro.setValorTotal(MoneyHelper.somar(registro.getValorTotal(), valorTotal));
							registro.setValorBaseCalculoICMS(MoneyHelper.somar(registro.getValorBaseCalculoICMS(), valorBaseCalculoICMS));
							registro.setValorICMS(MoneyHelper.somar(registro.getValorICMS(), valorICMS));
							
						} else {
							
							registro = new ExportacaoECFTipoPRC();
							registro.setEcf(rs.getString("ecf"));
							registro.setDataEmissao(rs.getString("datamov"));
							registro.setUfOrigem(rs.getString("estado_origem"));
							// Throws NumberFormatException if the municipality code is null or not
							// numeric. The outer catch logs it, and whatever was added before is
							// not returned, because the list is filled only after the loop.
							registro.setMunicipioOrigem(Integer.valueOf(rs.getString("municipio_origem")));
							
							registro.setValorTotal(valorTotal);
							registro.setValorBaseCalculoICMS(valorBaseCalculoICMS);
							registro.setValorICMS(valorICMS);
							
							registro.setTributacao(tributacao_importacao);
							
						}
						
						// Put again is harmless for an existing key since the same object is
						// updated in place.
						group.put(key, registro);
					}
					
					// HashMap order is not defined, so the export order of records is not stable.
					for(Map.Entry<String, ExportacaoECFTipoPRC> entry: group.entrySet()) {
						retorno.add(entry.getValue());
					}
					
					// These closes are skipped if an exception is thrown earlier.
					rs.close();
					ps.close();
				}
			});
			
		} catch(Exception e) {
			// Every failure is logged and swallowed, so callers cannot tell an error apart from an
			// empty result.
			log.error(e.getMessage(), e);
		} finally {
			
			// If openSession throws, session is still null and this line throws a
			// NullPointerException, which hides the original error.
			session.close();
		}
		
		return retorno;
	}
   
}
