package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo.ExportacaoECFTipoCFC;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {
	
	private static final Logger log = Logger.getLogger(FiscalHibernateDAO.class);
	
	@Override
	@Deprecated
	public List<ExportacaoECFTipoCFC> buscarRegistroECFTipoCFC(Connection connection, Date inicio, Date fim,
			Integer empresaId, String cveestado) {
		
		// Returns one record per printer, day, counters, establishment and origin state, ordered
		// by day; an empty list means no rows or an error.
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
		// UNION removes rows that are identical across both branches; the selected caja_id column
		// keeps distinct sales apart before they are summed.
		sb.append(" 	select distinct");
		sb.append(" 		imp.numserie20 as ecf,");
		sb.append(" 		imp.numserie as numserie,");
		sb.append(" 		r2.datamov as datamov,");
		sb.append(" 		r2.cooinicial as cooinicial,");
		sb.append(" 		r2.coofinal as coofinal,");
		sb.append(" 		r2.crz as crz,");
		sb.append(" 		r2.cro as cro,");
		sb.append(" 		r2.coo as coo,");
		// When a service alias matches the trip, the alias origin decides the establishment code,
		// state and active flag, otherwise the real origin does; the same choice appears in the
		// filters so both always agree.
		sb.append(" 		CASE WHEN s.aliasorigen_id IS NULL THEN ei.codestabelecimento ELSE eis.codestabelecimento END as codestabelecimento,");
		sb.append(" 		e.codestabelecimento as codestabelecimentoimpressora,");
		sb.append(" 		imp.numeroidentificacao as numeroidentificacao,");
		sb.append(" 		(CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) as estadoorigem,");
		// Tax-exempt total is per printer and day: the net of every R4 record for the same printer
		// and date whose cash row starts and ends in the same metropolitan region, each net minus
		// its N1 partial totals from R5.
		sb.append(" 		coalesce((");
		// Stored amounts are text in cents, so each is converted and divided by 100; a value of
		// 12345 becomes 123.45.
		sb.append(" 			select sum((coalesce(to_number(r4i.imptotalliquido), 0) / 100 - coalesce((select sum(to_number(r5x.imptotalliquido) / 100) from fiscal_r5 r5x where r5x.contador = r4i.contador and r5x.numserie20 = r4i.numserie20 and r5x.totparcial like 'N1'), 0)))"); 
		sb.append(" 			from fiscal_r4 r4i");
		sb.append(" 			join caja ci on ci.caja_id = r4i.caja_id");
		sb.append(" 			join parada poi on poi.parada_id = ci.origen_id");
		sb.append(" 			join parada pdi on pdi.parada_id = ci.destino_id");
		sb.append(" 			left join alias_servico si on si.origen_id = ci.origen_id and si.destino_id = ci.destino_id and (si.corrida_id = ci.corrida_id or si.corrida_id is null) and si.ruta_id = ci.ruta_id");
		sb.append(" 			left join parada posi on posi.parada_id = si.aliasorigen_id");
		sb.append(" 			left join parada pdsi on pdsi.parada_id = si.aliasdestino_id");
		sb.append(" 			where r4i.numserie20 = r4.numserie20 and r4i.datamov = r2.datamov");
		// Null regions become -1 on the origin side and -2 on the destination side, so two missing
		// regions never count as equal and such trips are not exempt.
		sb.append(" 			and (nvl(case when si.aliasorigen_id is null then poi.regionmetropolitana_id else posi.regionmetropolitana_id end, -1) = nvl(case when si.aliasorigen_id is null then pdi.regionmetropolitana_id else pdsi.regionmetropolitana_id end, -2))");
		sb.append(" 		), 0) as totalisenta,");
		sb.append(" 		to_number(r2.vendabrutadiaria)/100 as vendabrutadiaria,");
		sb.append(" 		to_number(r2.totgeral)/100 as totgeral,");
		sb.append(" 		(");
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
		sb.append(" 	and coalesce(r4.indcancelamento, 'N') <> 'S'");
		// The first branch compares datamov as text, so its date parameters are bound as yyyyMMdd
		// strings; the second branch parses dd/MM/yyyy strings with TO_DATE.
		sb.append(" 	and r4.datamov >= ? and r4.datamov <= ?");
		sb.append(" 	and b.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		// Second branch: cash rows printed on a fiscal printer that have no R4 record, built from
		// the cash table so they are still exported.
		sb.append(" 	UNION");
		sb.append(" 	select distinct");
		// A printer with no R2 reduction for that day gets an X prefix on its serial numbers and
		// fixed zero-filled counters, so the integer parsing below still succeeds.
		sb.append(" 		(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie20 as ecf,");
		sb.append(" 		(case when r2.numserie20 is null then 'X' else '' end) || imp.numserie as numserie,");
		sb.append(" 		to_char(c.feccreacion, 'YYYYMMDD') as datamov,");
		sb.append(" 		case when r2.numserie20 is null then '000001' else r2.cooinicial end as cooinicial,");
		sb.append(" 		case when r2.numserie20 is null then '000001' else r2.coofinal end as coofinal,");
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
		// R2 is matched on the creation day formatted as YYYYMMDD, the same text format as datamov
		// in the first branch.
		sb.append(" 	left join fiscal_r2 r2 on r2.numserie20 = imp.numserie20 and r2.datamov = to_char(c.feccreacion, 'YYYYMMDD')");
		sb.append(" 	where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1");
		// Requiring no R4 row keeps a sale from being counted in both branches of the UNION.
		sb.append(" 	and c.serieimpfiscal is not null and r4.caja_id is null");
		// Takes original prints that are not cancelled and have a system folio, or reprints whose
		// status is E.
		sb.append(" 	and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1))");
		sb.append(" 	and coalesce(CASE WHEN s.aliasorigen_id IS NULL THEN ei.activo ELSE eis.activo END, 0) = 1");
		sb.append(" 	and c.feccreacion >= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') and c.feccreacion <= TO_DATE(?,'DD/MM/YYYY HH24:MI:SS')");
		sb.append(" 	and c.empresacorrida_id = ?");
		sb.append(" 	and ((CASE WHEN s.aliasorigen_id IS NULL THEN eo.cveestado ELSE eos.cveestado END) = ?)");
		sb.append(" )");
		// Printer-day groups whose net sales total is not positive are left out.
		sb.append(" having sum(totalvenda) > 0");
		sb.append(" group by ecf, numserie, datamov, cooinicial, coofinal, crz, cro, coo, codestabelecimento, codestabelecimentoimpressora, numeroidentificacao, estadoorigem");
		sb.append(" order by datamov");
		
		try{
			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// Parameter order follows the placeholders: four for the R4 branch, then the same
			// company and state again for the cash branch.
			ps.setString(1, DateUtil.getStringDate(inicio, "yyyyMMdd"));
			ps.setString(2, DateUtil.getStringDate(fim, "yyyyMMdd"));
			ps.setLong(3, empresaId);
			ps.setString(4, cveestado);
			// The end date is widened to 23:59:59 so sales made throughout the last day are
			// included.
			ps.setString(5, DateUtil.getStringDate(inicio, "dd/MM/yyyy 00:00:00"));
			ps.setString(6, DateUtil.getStringDate(fim, "dd/MM/yyyy 23:59:59"));
			ps.setLong(7, empresaId);
			ps.setString(8, cveestado);
			
			ResultSet rs = ps.executeQuery();		
			
			ExportacaoECFTipoCFC registro = null;
			while(rs.next()) {
				
				// A null sum is reported as zero instead of null.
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
				// A missing or empty identification number is written as 0.
				registro.setNumeroIdentificacaoECF(rs.getString("numeroidentificacao") != null && !rs.getString("numeroidentificacao").isEmpty() ? rs.getString("numeroidentificacao") : "0");
				registro.setEcf(rs.getString("ecf"));
				// Counters come back as text; a non-numeric value throws NumberFormatException,
				// which the catch below logs, returning only the rows read before it.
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

}
