package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	private String sqlRelatorioRDIVendidos(String siglaUfList) {

		StringBuilder sql = new StringBuilder();

		sql.append("select distinct ");

		// <editor-fold defaultstate="collapsed" desc="Select">
		sql.append("  c.caja_id as cajaId, ");
		sql.append("  'REC' as tipoReceita, ");
		sql.append("  c.numoperacion as numoperacion, ");
		sql.append("  trunc(c.feccreacion) as fechorVenta, ");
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
		sql.append(" and (coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0)) > 0 ");
		sql.append(" and c.feccreacion >= :DATE_INICIO and c.feccreacion <= :DATE_FIM ");
		sql.append(" and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append(" and c.num_bpe is null ");
		sql.append(" and ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) in ( ")
		.append(siglaUfList).append(" )) ");
		sql.append("  ");
		// </editor-fold>

		// UNION
		sql.append("union all ");
		sql.append(" ");

		// <editor-fold defaultstate="collapsed" desc="Select">
		sql.append("select distinct ");
		sql.append("  c.caja_id as cajaId, ");
		sql.append("  'REC' as tipoReceita, ");
		sql.append("  c.numoperacion as numoperacion, ");
		sql.append("  trunc(c.feccreacion) as fechorVenta, ");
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
		sql.append("                 and ie.estado_id = coalesce(ae.estado_id, eos.estado_id) and ie.activo = 1 ");
		sql.append("  join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
		sql.append("  join estado eie on eie.estado_id = cie.estado_id ");
		sql.append("  join empresa_imposto ei on ei.empresa_id = c.empresacorrida_id ");
		sql.append("                 and ei.estado_id = coalesce(ae.estado_id, eos.estado_id) and ei.activo = 1 ");
		// </editor-fold>

		// <editor-fold defaultstate="collapsed" desc="Where">
		sql.append("where ((c.tipoventa_id = 3 and c.indstatusboleto = 'V' and c.indreimpresion = 0) ");
		sql.append("        or (c.tipoventa_id in (12,18) and c.indstatusboleto = 'E' and c.numfoliosistema = c.numfoliopreimpreso)) ");
		sql.append("   and (c.motivocancelacion_id is null or c.motivocancelacion_id <> 35) ");
		sql.append("   and c.indcancelacion = 0 ");
		sql.append("   and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append("   and c.feccreacion between :DATE_INICIO and :DATE_FIM ");
		sql.append("   and c.num_bpe is null ");
		sql.append("   and coalesce(ae.cveestado, eos.cveestado) in ( ").append(siglaUfList).append(" ) ");
		// </editor-fold>

		return sql.toString();
	}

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
		sql.append("  coalesce(esaidf.cveestado, eos.cveestado, est.cveestado) as estadoOrigem, ");
		sql.append("  coalesce(eds.cveestado, est.cveestado) as estadoDestino, ");
		sql.append("  0 as municipioOrigem, ");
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
		sql.append("left join aidf aidf on aidf.aidf_id = b.aidf_id and b.tipoventa_id = 3 ");
		sql.append("left join estado esaidf on esaidf.estado_id = aidf.estado_id ");
		sql.append("join inscricao_estadual ie on e.empresa_id = ie.empresa_id ");
		sql.append("               \t\t\t   and ie.estado_id = coalesce(aidf.estado_id, eos.estado_id, est.estado_id) and ie.activo = 1 ");
		sql.append("join empresa_imposto ei on ei.empresa_id = e.empresa_id ");
		sql.append("               \t\t\t   and ei.estado_id = coalesce(aidf.estado_id, eos.estado_id, est.estado_id) and ei.activo = 1 ");

		// where
		sql.append("where b.motivocancelacion_id in (31,32,10,37,99,36) ");
		sql.append("  and b.indstatusboleto = 'C' and b.indcancelacion = 1 ");
		sql.append("  and b.numfoliopreimpreso is not null ");
		sql.append("  and e.empresa_id = :EMPRESA_ID ");
		sql.append("  and b.fechorventa >= :DATE_INICIO ");
		sql.append("  and b.fechorventa <= :DATE_FIM ");
		sql.append("  and b.categoria_id not in (select valorconstante from constante where nombconstante = 'GRATUIDADE_CRIANCA') ");
		sql.append("  and coalesce(esaidf.cveestado, eos.cveestado, est.cveestado) in ( ").append(stringUfList).append(" ) ");
		sql.append("  and b.num_bpe is null ");

		sql.append("order by estadoId, isInterEstadual ");
		return sql.toString();
	}
}
