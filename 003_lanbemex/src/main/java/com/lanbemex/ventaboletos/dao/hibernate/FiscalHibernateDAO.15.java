package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.DetalhadoFiscal;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.RdiValidacion;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	@Override
	public List<FiscalRdi> buscarRelatorioRDI(Connection connection, Date inicio, Date fim, Integer empresaId, List<Estado> estados, boolean isReceitaTerceiros) {
		
		// Builds a quoted, comma-separated list of state codes, for example 'SP','RJ'. If estados
		// is empty, ufs stays null and null is what gets passed on. An empty list is therefore not
		// the same as an empty string.
		String ufs = null;
		for (Estado estado : estados ) {
			if ( ufs == null ) {
				ufs = "'" + estado.getCveestado() + "'";
			} else {
				ufs = ufs + ",'" + estado.getCveestado() +"'";
			}
		}
		
		// Pipeline order matters. Raw rows are fetched first, then turned into FiscalRdi values,
		// then grouped and padded, so every returned state has all four type combinations.
		List<DetalhadoFiscal> list = this.montaRelatorioRDI(connection, inicio, fim, empresaId, ufs);
		
		List<FiscalRdi> rdis = this.calcularRelatorioRDI(list, isReceitaTerceiros);
		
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
    		FiscalRdi atual = new FiscalRdi(detail.getEstado(), detail.getTipoViagem(), detail.getTipoReceita());
    		// Grouping depends on FiscalRdi.equals matching on state, trip type and revenue type.
    		// The lookup is a linear contains/indexOf over the list, so the cost grows with the
    		// square of the number of input rows.
    		if (!aux.contains(atual)) {
    			rdi = new FiscalRdi(detail.getEstado(), detail.getTipoViagem(), detail.getTipoReceita());
    			aux.add(rdi);	
    		} 
    		
    		// After the add above, the key is always present, so indexOf never returns -1 here.
    		// Every detail is then accumulated into the single grouped row for its key, including
    		// the first detail that created that row.
    		int index = aux.indexOf(atual);
    		FiscalRdi agr = aux.get(index);
    		
    		this.montarParametros(agr, detail);
    		
    		// The same object returned by get is written back. The set keeps the list contents
    		// unchanged.
    		aux.set(index, agr);
    		
    		
    	}
    	
    	// Second pass: for each state present in the grouped rows, record which of the four IM/IE
    	// × REC/DEV combinations already exist, so the missing ones can be filled in below.
    	List<RdiValidacion> validacion = new ArrayList<RdiValidacion>();
    	
    	for (FiscalRdi detail : aux) {
    		
    		// RdiValidacion is keyed only by state, so a state's IM/IE and REC/DEV rows all share
    		// one flag holder.
    		RdiValidacion rv = new RdiValidacion(detail.getEstado());
    		if (!validacion.contains(rv)) {
    			rv = new RdiValidacion(detail.getEstado());
    			validacion.add(rv);
    		} 
    		
    		int indice = validacion.indexOf(rv);
    		RdiValidacion rvAux = validacion.get(indice);
    		
    		// The comparisons are case-sensitive and call equals on the getter result. A null
    		// tipoReceita or tipoViagem would throw a NullPointerException here.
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
    	
    	// Every state that appears in the result ends up with exactly four rows (IM/REC, IM/DEV,
    	// IE/REC, IE/DEV). A missing combination is added by passing an empty FiscalRdi to
    	// montarParametros, so its values come from a blank detail rather than from any source
    	// row.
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
    	
    	// The order relies on FiscalRdi's natural ordering. The sort is needed because the filler
    	// rows were appended after all the real ones.
    	Collections.sort(aux);
    	
    	return aux;
    }


	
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
        // Values from the state registration take precedence. The company headquarters address and
        // CNPJ are used only when no active registration is found for the resolved state.
        sql.append("  coalesce(ie.cnpj, e.cnpj) as cnpjEmpresa, ");
        sql.append("  case when ie.logradouro is null ");
        sql.append("           then (e.logradouro || ', ' || e.numero || ' - ' || e.bairro || ', ' || ce.nombciudad "); 
        sql.append("           || ' - ' || ee.cveestado || ', ' || e.cep ) ");
        sql.append("           else (ie.logradouro || ', ' || ie.numero || ' - ' || ie.bairro || ', ' || cie.nombciudad "); 
        sql.append("           || ' - ' || eie.cveestado || ', ' || ie.cep ) end as enderecoEmpresa, "); 
        sql.append("  pv.nombpuntoventa as nombPuntoVenta, ");
        sql.append("  pv.numpuntoventa as numPuntoVenta, ");
        sql.append("  ie.numinscricaoestadual as ieEmpresa, ");
        
        // The state fallback order here (AIDF state, then point of sale state, then alias origin,
        // then trip origin) must be the same as in the inscricao_estadual and empresa_imposto
        // joins and in the :CVEESTADO filter. Otherwise the tax row and the filtering state could
        // disagree.
        sql.append("  coalesce(ae.estado_id, e_ag.estado_id, eos.estado_id, eo.estado_id) as estadoId, ");
        sql.append("  coalesce(ei.icms, eos.icms) as icmsInterestadual, ");
        sql.append("  ei.icmsim as icmsIntermunicipal, ");
        sql.append("  coalesce(ae.cveestado, e_ag.cveestado, eos.cveestado, eo.cveestado) as estadoOrigem, ");
        sql.append("  ed.cveestado as estadoDestino, ");
        sql.append("  co.codibge as municipioOrigem, "); 
        // This test uses only the AIDF state or the alias origin, not the point of sale state or
        // the real trip origin. If both of those are null, the comparison yields unknown and the
        // row counts as interstate (1).
        sql.append("  case when((coalesce(ae.cveestado, eos.cveestado)) = ed.cveestado) ");
        sql.append("             then 0 else 1 end as isInterEstadual, ");
        sql.append("  ei.porcredbaseicms as redBaseCalcIcms, ");
        sql.append("  ei.porcredmunicipal as porcRedMunicipal, ");
        sql.append("  ei.porcredestadual as porcRedEstadual, ");
        sql.append("  ei.tributacaoimportacao as tributacaoImportacao, ");
        // A ticket is exempt only when the origin and destination share a metropolitan region. The
        // different defaults (-1 and -2) keep two null regions from ever counting as equal.
        sql.append("  case when (coalesce(pos.regionmetropolitana_id, po.regionmetropolitana_id, -1) = ");
        sql.append("               coalesce(pds.regionmetropolitana_id, pd.regionmetropolitana_id, -2)) ");
        sql.append("        then 1 else 0 end as isenta, ");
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
        	sql.append(" ((b.tipoventa_id not in (5,12,18,81,82,49,41) and b.indstatusboleto = 'V' and b.indreimpresion = 0) ");
        	sql.append("        or (b.tipoventa_id in (5,12,18,81,82,49,41) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
        	sql.append("  and a.aidf_id is not null ");
        } else {
        	sql.append(" ((b.tipoventa_id = 3 and b.indstatusboleto = 'V' and b.indreimpresion = 0) ");
        	sql.append("        or (b.tipoventa_id in (12,18) and b.indstatusboleto = 'E' and b.numfoliosistema = b.numfoliopreimpreso)) ");
        }
        // A null reason must be allowed explicitly, because "<> 35" alone would drop rows where
        // the reason is null.
        sql.append("   and (b.motivocancelacion_id is null or b.motivocancelacion_id <> 35) ");
        sql.append("   and b.indcancelacion = 0 ");
        
        //empresa
        sql.append("   and b.empresacorrida_id = :EMPRESA_ID ");
        
        //dados de entrada
        sql.append("   and b.feccreacion between :DATE_INICIO and :DATE_FIM ");
        sql.append("   and coalesce(ae.cveestado, e_ag.cveestado, eos.cveestado, eo.cveestado) = :CVEESTADO ");
        // Only tickets that are not yet linked to an RMD and that have no BP-e number are
        // returned.
        sql.append("   and b.rmd_id is null ");
        sql.append("   and b.num_bpe is null ");
        sql.append("order by estadoId, fechorVenta, nombPuntoVenta, numPuntoVenta ");
    	
    	return sql.toString();
    }
    
    private String getSqlImpressaoRMDTipoECF() {
		
    	StringBuilder sql = new StringBuilder();
    	
    	sql.append("select distinct ");
    	sql.append("  c.caja_id as cajaId, ");
    	sql.append("  c.numoperacion as numoperacion, ");
    	sql.append("  c.numseriepreimpresa as serieCompl, ");
        sql.append("  c.numfoliopreimpreso as folio, ");
        
        // The ECF query fills the AIDF and point of sale columns with empty literals, so its
        // column list lines up with the BPR query's aliases.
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
        // Each value comes from the alias route when an alias origin exists. The destination
        // state, however, switches on aliasdestino_id on its own.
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
		// If there is no R2 record for the printer on that day (datamov is formatted as YYYYMMDD,
		// e.g. 20240105), the printer's serial is used and coo/cooredz default to '000001'.
		sql.append("  coalesce(r2.numserie20, imp.numserie20) as ecf, ");
		sql.append("  to_char(c.feccreacion, 'YYYYMMDD') as datamov, ");
		sql.append("  case when r2.numserie20 is null then '000001' else r2.coo end as coo, ");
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
		// These are inner joins, so tickets without an active tax row for the origin state, a
		// fiscal printer, a state registration or a point of sale are excluded.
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
        sql.append(" join inscricao_estadual ie on c.empresacorrida_id = ie.empresa_id and ie.estado_id = coalesce(eos.estado_id, eo.estado_id) and ie.activo = 1 ");
        sql.append(" join ciudad cie on cie.ciudad_id = ie.ciudad_id ");
        sql.append(" join estado eie on eie.estado_id = cie.estado_id ");
        sql.append(" join marca ma on c.marca_id = ma.marca_id ");
        sql.append(" join empresa ep on ep.empresa_id = ma.empresa_id ");
        sql.append(" join punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");

        sql.append(" left join parada ppv on ppv.parada_id = pv.parada_id ");
        sql.append(" left join ciudad cpv on cpv.ciudad_id = ppv.ciudad_id ");
        sql.append(" left join estado epv on epv.estado_id = cpv.estado_id ");
		
		sql.append(" where c.activo = 1 and po.activo = 1 and co.activo = 1 and eo.activo = 1 and ei.activo = 1 ");
		// When an alias exists, its tax row must be active. A missing alias tax row becomes 0
		// through coalesce and excludes the ticket.
		sql.append(" and coalesce(case when s.aliasorigen_id is null then ei.activo else eis.activo end, 0) = 1 ");		
		
		sql.append(" and c.serieimpfiscal is not null ");
		sql.append(" and ((c.indreimpresion = 0 and c.motivocancelacion_id is null and c.numfoliosistema is not null) or (c.indstatusboleto = 'E' and c.indreimpresion = 1)) ");
		
		//validações de viagens não tributadas
		sql.append(" and (coalesce(c.preciopagado,0) + coalesce(c.importetaxaembarque,0) + coalesce(c.importeseguro,0) + coalesce(c.importepedagio,0) + coalesce(c.importeoutros,0)) > 0 ");
		sql.append(" and ((case when coalesce(r.indtribtarifa,0) = 1 then c.preciopagado else 0 end) + (case when coalesce(r.indtribtaxaembarque,0) = 1 then c.importetaxaembarque else 0 end) + (case when coalesce(r.indtribpedagio,0) = 1 then c.importepedagio else 0 end)) > 0 ");
		
		// Both ends of the date range are inclusive, the same as BETWEEN in the BPR query.
		sql.append(" and c.feccreacion >= :DATE_INICIO and c.feccreacion <= :DATE_FIM ");
		sql.append(" and c.empresacorrida_id = :EMPRESA_ID ");
		sql.append(" and ((case when s.aliasorigen_id is null then eo.cveestado else eos.cveestado end) = :CVEESTADO ) ");
		sql.append(" and c.rmd_id is null ");
		sql.append(" and c.num_bpe is null ");
		sql.append(" order by estadoId, datamov, ecf, coo ");
    	
    	return sql.toString();
    }
    
    private String getSqlImpressaoRMDCancelados() {
    	StringBuilder sql = new StringBuilder();
    	
    	sql.append("select distinct ");
    	sql.append(" c.caja_id as cajaId, ");
    	sql.append(" c.rmd_id as rmd_id,  ");
    	sql.append(" c.foliormd as foliormd  ");
    	
    	sql.append(" from caja c ");	    	
    	
    	// Returns tickets already assigned to the given RMD whose RMD folio lies in the inclusive
    	// range from :FOLIO_INICIAL to :FOLIO_FINAL.
    	sql.append(" where c.empresacorrida_id = :EMPRESA_ID ");			
		sql.append(" and c.feccreacion >= :DATE_INICIO and c.feccreacion <= :DATE_FIM ");    	
    	sql.append(" and c.rmd_id  = :RMD_ID ");	    	
		sql.append(" and c.foliormd between :FOLIO_INICIAL and :FOLIO_FINAL ");		
    	    	
    	return sql.toString();
    }

}
