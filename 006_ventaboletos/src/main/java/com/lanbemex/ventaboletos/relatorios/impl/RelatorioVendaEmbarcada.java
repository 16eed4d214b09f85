/*
 * Builds a report of ticket sales that have BP-e records in a date range, as a list of column maps
 * handed to the report through a custom ArrayDataSource. The constructor installs a data source
 * whose initDados copies the filters from the parameter map into this object's fields and then
 * calls getSql. getSql reads those same fields to decide which WHERE clauses and named
 * placeholders to emit, so the fields must be filled before getSql runs, and the binds in
 * initDados must mirror the clauses getSql adds. extractRow turns each result row into a map that
 * is appended to dados, either one per row or collapsed to the highest number per state and
 * series.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.constantes.Constantes.FiltroEnviadosSefaz;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioVendaEmbarcada extends Relatorio{

	private Date datInicial;
	
	private Date datFinal;
	
	private Integer estadoId;

	private Integer empresaId;
	
	private Integer puntoVendaId;
	
	private String serie;
	
	private String numBpe;
	
	private Boolean bloqueado;
	
	private FiltroEnviadosSefaz envioSefaz;
	
	private FiltroEnviadosSefaz vendaEmbarcada;

	private Boolean quebraSequencia;
	
	private Boolean ultimoBpe;

	private static Logger log = Logger.getLogger(RelatorioVendaEmbarcada.class);	
	
	/**
	 * Only installs the data source; the query itself runs later, inside initDados.
	 */
	public RelatorioVendaEmbarcada(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				try {
					// Used only to rebuild the range boundaries with a fixed time of day.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					
					// Every filter is copied into the outer fields before getSql is called,
					// because getSql builds its clauses from these fields. Values set earlier
					// through the setters are replaced here, and a missing key becomes null.
					estadoId = (Integer) parametros.get("ESTADO_ID");
					empresaId = (Integer) parametros.get("EMPRESA_ID");
					puntoVendaId = (Integer) parametros.get("PUNTOVENTA_ID");
					serie = (String) parametros.get("SERIE");
					numBpe = (String) parametros.get("NUMBPE");
					bloqueado = (Boolean) parametros.get("BLOQUEADO");
					envioSefaz = (FiltroEnviadosSefaz) parametros.get("ENVIOSEFAZ");
					vendaEmbarcada = (FiltroEnviadosSefaz) parametros.get("VENDAEMBARCADA");					
					// Both flags are unboxed later, in getSql and in the row loop. A missing
					// QUEBRASEQ or ULTIMOBPE key therefore ends in a NullPointerException, which
					// the catch below logs, leaving dados empty.
					quebraSequencia = (Boolean) parametros.get("QUEBRASEQ");
					ultimoBpe  = (Boolean) parametros.get("ULTIMOBPE");

					String sql = getSql();

					// The time of day is dropped and replaced: the start becomes 00:00:00 and the
					// end 23:59:59. A DATA_FINAL at 14:30 still includes sales up to the last
					// second of that day, because BETWEEN is inclusive at both ends.
					Date dtInicio = sdf.parse(DateUtil.getStringDate((Date) parametros.get("DATA_INICIAL"), "dd/MM/yyyy") + " 00:00:00");
					Date dtFim = sdf.parse(DateUtil.getStringDate((Date) parametros.get("DATA_FINAL"), "dd/MM/yyyy") + " 23:59:59");
					
					NamedParameterStatement ps = new NamedParameterStatement(conexao, sql.toString());
					// Both dates are bound in every case, because both query branches always
					// contain the date range.
					ps.setTimestamp("fecInicio", new Timestamp(dtInicio.getTime()));
					ps.setTimestamp("fecFinal", new Timestamp(dtFim.getTime()));					

					// Each optional bind uses the same null or blank test that getSql uses to add
					// its clause, so a value is bound only when its placeholder exists in the SQL.
					if(estadoId != null)
						ps.setLong("estadoId", estadoId);					
					
					if(empresaId != null)
						ps.setLong("empresaId", empresaId);					
					
					if(puntoVendaId != null)
						ps.setLong("puntoventaId", puntoVendaId);
					
					if(StringUtils.isNotBlank(serie))
						ps.setString("serie", serie);
					
					if(StringUtils.isNotBlank(numBpe))
						ps.setString("bpe", numBpe);
					
					// Only true binds 1. False or null binds nothing, because getSql then emits a
					// fixed clause with no placeholder.
					if(bloqueado != null && bloqueado)
						ps.setInt("bloqueado", 1);
				            
				    ResultSet rset = ps.executeQuery();
				    
				    // With ultimoBpe on, dataResult holds the pending row of the current
				    // state/series group and aux holds the row just read.
				    Map<String, Object> dataResult = null;
				    Map<String, Object> aux = null;
				     
				    while (rset.next()) {			    	
				    	 // only the highest num_bpe of each estado/serie is kept
				    	 if(ultimoBpe) {
				    		// Example, in query order: (MG,1,4), (SP,1,5), (SP,1,7), (SP,2,3). MG
				    		// is held; SP differs, so MG,1,4 is added and SP,1,5 is held. SP,1,7
				    		// has the same group and 7 > 5, so it replaces the held row. Series 2
				    		// differs, so SP,1,7 is added. SP,2,3 is added after the loop.
				    		if(dataResult == null) {
				    			dataResult = extractRow(rset);
				    		} else {
				    			aux = extractRow(rset);
				    			
				    			// ObjectUtils.equals treats two null states as equal. This matters
				    			// because the state is reached through left joins, so cveestado
				    			// can be null.
				    			if(!ObjectUtils.equals(aux.get("cveestado"), dataResult.get("cveestado"))) {
				    				dados.add(dataResult);
				    				dataResult = aux;
				    			} else {			    				
				    				// Series are compared as strings, so "01" and "1" count as
				    				// different groups.
				    				if(!aux.get("numserie_bpe").equals(dataResult.get("numserie_bpe"))) {		    					
				    					dados.add(dataResult);
				    					dataResult = aux;
				    				} else {
				    					// num_bpe arrives as a string and is compared numerically,
				    					// so 10 beats 9. A value outside int range or a
				    					// non-numeric value throws, and the catch handles it.
				    					if(Integer.parseInt(aux.get("num_bpe").toString()) > Integer.parseInt(dataResult.get("num_bpe").toString()))
				    						dataResult = aux;			    					
				    				}			    					
				    			}			    				
				    		}				    		
				    	 } else {				    		 
				    		// Without ultimoBpe, every row is added in query order, including the
				    		// gap rows from the union branch.
				    		dataResult = extractRow(rset);
				    		dados.add(dataResult);				    		 
				    	 }				    	 
				    }

				    // The last group is still pending when the loop ends, so it is flushed here. A
				    // null dataResult means the query returned no rows.
				    if(ultimoBpe && dataResult != null)
				    	dados.add(dataResult);
				} catch (Exception e) {
					// The exception is logged and swallowed. dados keeps whatever rows were added
					// before the failure, and the caller sees no error.
					log.error("", e);
				}
				
			};
		});
	}
	
	/**
	 * Reads columns by the aliases produced in getSql. getDouble returns 0 for SQL NULL, so the
	 * gap rows from the union branch carry 0.0 amounts rather than nulls.
	 */
	private Map<String, Object> extractRow(ResultSet rset) throws SQLException {
		Map<String, Object> dataResult = new HashMap<String, Object>();
		dataResult.put("nombempresa", rset.getString("nombempresa"));
		dataResult.put("puntoventa_id", rset.getString("puntoventa_id"));
		dataResult.put("nombpuntoventa", rset.getString("nombpuntoventa"));
		dataResult.put("cveusuario", rset.getString("cveusuario"));
		dataResult.put("nombusuario", rset.getString("nombusuario"));
		dataResult.put("feccorte", rset.getString("feccorte"));
		dataResult.put("numserie_bpe", rset.getString("numserie_bpe"));
		dataResult.put("num_bpe", rset.getString("num_bpe"));
		dataResult.put("cveestado", rset.getString("cveestado"));
		dataResult.put("ruta_id", rset.getString("ruta_id"));
		dataResult.put("numruta", rset.getString("numruta"));
		dataResult.put("descruta", rset.getString("descruta"));
		dataResult.put("origenId", rset.getString("origenId"));
		dataResult.put("origen", rset.getString("origen"));
		dataResult.put("destinoId", rset.getString("destinoId"));
		dataResult.put("destino", rset.getString("destino"));
		dataResult.put("fechorventa", rset.getString("fechorventa"));
		dataResult.put("fechorviaje", rset.getString("fechorviaje"));
		dataResult.put("corrida_id", rset.getString("corrida_id"));
		dataResult.put("tarifa", rset.getDouble("tarifa"));
		dataResult.put("seguro", rset.getDouble("seguro"));
		dataResult.put("taxaembarque", rset.getDouble("taxaembarque"));
		dataResult.put("importepedagio", rset.getDouble("importepedagio"));
		dataResult.put("tpp", rset.getDouble("tpp"));
		dataResult.put("total", rset.getDouble("total"));
		
		// getInt returns 0 for SQL NULL. Only -1, 100, 102 and 150 get a label; any other code,
		// including the 0 of a gap row, leaves statussefaz absent from the map.
		Integer codstat = rset.getInt("statussefaz");
		if(codstat == -1)
			dataResult.put("statussefaz", "Pendente");
		else if(codstat == 100 || codstat == 102)
			dataResult.put("statussefaz", "Enviado");
		else if(codstat == 150) 
			dataResult.put("statussefaz", "Enviado em conting\ufffdncia");
		
		dataResult.put("chbpe", rset.getString("chbpe"));
		dataResult.put("nprot", rset.getString("nprot"));
				
		return dataResult;
	}

	/**
	 * Parameters are read inside initDados instead, so nothing happens here.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}	
	
	/**
	 * Depends on the filter fields already set by initDados. Every clause that adds a placeholder
	 * here has a matching guarded bind there.
	 */
	private String getSql() {
		StringBuilder sql = new StringBuilder();			
		
		// Wraps both branches so the final ORDER BY applies to the combined union result.
		if(quebraSequencia) {
			sql.append("select * from ( ");
		}
		
		sql.append("select ");			
		sql.append("    e.nombempresa, ");
		sql.append("    p.puntoventa_id, ");
		sql.append("    p.nombpuntoventa, ");
		sql.append("    u.cveusuario, ");
		sql.append("    u.nombusuario, ");
		sql.append("    c.feccorte, ");
		sql.append("    b.numserie_bpe, ");
		sql.append("    b.num_bpe as num_bpe, ");
		sql.append("    est.cveestado, ");
		sql.append("    b.ruta_id, ");
		sql.append("    r.numruta, ");
		sql.append("    r.descruta, ");
		sql.append("    ori.parada_id origenId, ");
		sql.append("    ori.descparada origen, ");
		sql.append("    dest.parada_id destinoId, ");
		sql.append("    dest.descparada destino, ");
		sql.append("    b.fechorventa, ");
		sql.append("    b.fechorviaje, ");
		sql.append("    b.corrida_id, ");
		sql.append("    b.preciopagado as tarifa, ");
		sql.append("    b.importeseguro as seguro, ");
		sql.append("    b.importetaxaembarque as taxaembarque, ");
		sql.append("    b.importepedagio, ");
		sql.append("    b.importetpp as tpp, ");
		// Each optional component is wrapped in nvl, but preciopagado is not. A null preciopagado
		// makes total null, which extractRow reads as 0.0.
		sql.append("    b.preciopagado + nvl(b.importeoutros,0) + nvl(b.importepedagio,0) + nvl(b.importeseguro,0) + nvl(b.importetaxaembarque,0) + nvl(b.importetpp,0) as total, ");
		sql.append("    bp.codstat as statussefaz, ");
		sql.append("    bp.chbpe, ");
		sql.append("    bp.nprot ");	
		sql.append("from  ");
		sql.append("    boleto b  ");
		sql.append("    inner join marca m on m.marca_id = b.marca_id ");
		sql.append("    inner join empresa e on e.empresa_id = m.empresa_id ");
		sql.append("    inner join punto_venta p on p.puntoventa_id = b.puntoventa_id ");
		sql.append("    inner join usuario u on u.usuario_id = b.usuario_id ");
		sql.append("    inner join caja c on c.transacao_id = b.boleto_id ");
		sql.append("    inner join bpe bp on bp.boleto_id = b.boleto_id ");
		sql.append("    left join colonia col on col.colonia_id = p.colonia_id  ");
		sql.append("	left join ciudad cid on cid.ciudad_id = col.ciudad_id ");
		// Left joins keep sales whose point of sale has no colonia, city or state; cveestado is
		// then null. The estadoId filter, when present, removes those rows.
		sql.append("	left join estado est on cid.estado_id = est.estado_id     ");
		sql.append("    inner join ruta r on r.ruta_id = b.ruta_id ");
		sql.append("    inner join parada ori on ori.parada_id = b.origen_id ");
		sql.append("    inner join parada dest on dest.parada_id = b.destino_id ");
		// A left join, so sales with no matching device row remain, with null disp columns.
		sql.append("    left join dispositivo_embarcada disp on disp.imei = b.IMEI_DISPOSITIVO_EMBARCADA ");
		sql.append("where  ");
		sql.append("    b.fechorventa between :fecInicio and :fecFinal ");
		// Cancelled tickets are excluded, and so are BP-e records that have a substitution type.
		sql.append("    and b.motivocancelacion_id is null ");
		sql.append("    and bp.TIPOSUBSTITUICAO is  null ");
		
		if(empresaId != null)
			sql.append("    and e.empresa_id = :empresaId ");
		
		if(puntoVendaId != null)
			sql.append("    and p.puntoventa_id = :puntoventaId ");
		
		if(estadoId != null)
			sql.append("    and est.estado_id = :estadoId ");
		
		if(StringUtils.isNotBlank(serie))
			sql.append("    and b.numserie_bpe = :serie ");
		
		if(StringUtils.isNotBlank(numBpe))
			sql.append("    and b.num_bpe = :bpe ");
			
		// When the flag is not true, the clause accepts 0 or null; null covers sales with no
		// device row.
		if(bloqueado != null && bloqueado)			
			sql.append("    and disp.ind_disp_bloqueado = :bloqueado ");
		else
			sql.append("    and (disp.ind_disp_bloqueado = 0 or disp.ind_disp_bloqueado is null) ");
		
		// SIM keeps the sent codes and NAO keeps pending. Any other value, including null, keeps
		// all four codes, so rows with other codes never appear.
		if(envioSefaz == FiltroEnviadosSefaz.SIM)		
			sql.append("	and bp.codstat in (100, 102, 150) ");		            
		else if(envioSefaz == FiltroEnviadosSefaz.NAO)		
			sql.append("	and bp.codstat = -1 ");		            
		else
			sql.append("	and bp.codstat in (-1, 100, 102, 150) ");				
						
		// If vendaEmbarcada is neither SIM nor NAO, no device filter is added.
		if(vendaEmbarcada == FiltroEnviadosSefaz.SIM)		
			sql.append("	and b.IMEI_DISPOSITIVO_EMBARCADA is not null ");		            
		else if(vendaEmbarcada == FiltroEnviadosSefaz.NAO)		
			sql.append("	and b.IMEI_DISPOSITIVO_EMBARCADA is null ");		            
					
		// Adds one row per bpe_ctrl_disponibilidade entry whose serie matches a filtered sale,
		// with only series, number and state filled. It applies the same filters, and UNION drops
		// duplicate rows between the branches.
		if(quebraSequencia) {
			sql.append("union  ");
			sql.append("select  ");			
			sql.append("    null as nombempresa,  ");
			sql.append("    null as puntoventa_id,  ");
			sql.append("    null as nombpuntoventa,  ");
			sql.append("    null as cveusuario,  ");
			sql.append("    null as nombusuario,  ");
			sql.append("    null as feccorte,  ");
			sql.append("    bd.serie as numserie_bpe, ");
			sql.append("    bd.numero as num_bpe,  ");
			sql.append("    bd.cveestado as cveestado,  ");
			sql.append("    null as ruta_id,  ");
			sql.append("    null as numruta,  ");
			sql.append("    null as descruta,  ");
			sql.append("    null as  origenId,  ");
			sql.append("    null as  origen,  ");
			sql.append("    null as  destinoId,  ");
			sql.append("    null as  destino,  ");
			sql.append("    null as fechorventa,  ");
			sql.append("    null as fechorviaje,  ");
			sql.append("    null as corrida_id,  ");
			sql.append("    null as tarifa,  ");
			sql.append("    null as seguro,  ");
			sql.append("    null as taxaembarque, ");
			sql.append("    null as importepedagio,  ");
			sql.append("    null as tpp,  ");
			sql.append("    null as total,  ");
			sql.append("    null as statussefaz, ");
			sql.append("    null as chbpe,  ");
			sql.append("    null as nprot  ");
			sql.append("from  ");
			sql.append("    boleto b ");
			sql.append("    inner join marca m on m.marca_id = b.marca_id ");
			sql.append("    inner join empresa e on e.empresa_id = m.empresa_id ");
			sql.append("    inner join punto_venta p on p.puntoventa_id = b.puntoventa_id ");
			sql.append("    inner join usuario u on u.usuario_id = b.usuario_id  ");
			sql.append("    inner join caja c on c.transacao_id = b.boleto_id  ");
			sql.append("    inner join bpe bp on bp.boleto_id = b.boleto_id  ");
			sql.append("    left join colonia col on col.colonia_id = p.colonia_id ");
			sql.append("	left join ciudad cid on cid.ciudad_id = col.ciudad_id  ");
			sql.append("	left join estado est on cid.estado_id = est.estado_id      ");
			sql.append("    inner join ruta r on r.ruta_id = b.ruta_id  ");
			sql.append("    inner join parada ori on ori.parada_id = b.origen_id ");
			sql.append("    inner join parada dest on dest.parada_id = b.destino_id  ");
			sql.append("    left join dispositivo_embarcada disp on disp.imei = b.IMEI_DISPOSITIVO_EMBARCADA ");
			sql.append("    inner join bpe_ctrl_disponibilidade bd on bd.serie = b.numserie_bpe  ");
			sql.append("where   ");
			sql.append("    b.fechorventa between :fecInicio and :fecFinal ");
			sql.append("    and b.motivocancelacion_id is null ");
			sql.append("    and bp.TIPOSUBSTITUICAO is  null ");
			
			if(empresaId != null)
				sql.append("    and e.empresa_id = :empresaId ");
			
			if(puntoVendaId != null)
				sql.append("    and p.puntoventa_id = :puntoventaId ");
			
			if(estadoId != null)
				sql.append("    and est.estado_id = :estadoId ");
			
			if(StringUtils.isNotBlank(serie))
				sql.append("    and b.numserie_bpe = :serie ");
			
			if(StringUtils.isNotBlank(numBpe))
				sql.append("    and b.num_bpe = :bpe ");
				
			if(bloqueado != null && bloqueado)			
				sql.append("    and disp.ind_disp_bloqueado = :bloqueado ");
			else
				sql.append("    and (disp.ind_disp_bloqueado = 0 or disp.ind_disp_bloqueado is null) ");
			
			if(envioSefaz == FiltroEnviadosSefaz.SIM)		
				sql.append("	and bp.codstat in (100, 102, 150) ");		            
			else if(envioSefaz == FiltroEnviadosSefaz.NAO)		
				sql.append("	and bp.codstat = -1 ");		            
			else
				sql.append("	and bp.codstat in (-1, 100, 102, 150) ");				
							
			if(vendaEmbarcada == FiltroEnviadosSefaz.SIM)		
				sql.append("	and b.IMEI_DISPOSITIVO_EMBARCADA is not null ");		            
			else if(vendaEmbarcada == FiltroEnviadosSefaz.NAO)		
				sql.append("	and b.IMEI_DISPOSITIVO_EMBARCADA is null ");
			
			sql.append(") ");
		}
	            
        // Uses the aliases shared by both branches, so the sort works with or without the wrapper.
        // to_number gives numeric order, so series 10 sorts after 9. The row loop relies on this
        // order to keep each state/series group adjacent.
        sql.append("order by ");
        sql.append("    cveestado, ");
        sql.append("	to_number(numserie_bpe), ");
        sql.append("	to_number(num_bpe) ");
        
        return sql.toString();		
	}	

	/**
	 * Values set through these setters are replaced when initDados reads the parameter map.
	 */
	public Date getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Date datInicial) {
		this.datInicial = datInicial;
	}

	public Date getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Date datFinal) {
		this.datFinal = datFinal;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getPuntoVendaId() {
		return puntoVendaId;
	}

	public void setPuntoVendaId(Integer puntoVendaId) {
		this.puntoVendaId = puntoVendaId;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public Boolean getBloqueado() {
		return bloqueado;
	}

	public void setBloqueado(Boolean bloqueado) {
		this.bloqueado = bloqueado;
	}

	public FiltroEnviadosSefaz getEnvioSefaz() {
		return envioSefaz;
	}

	public void setEnvioSefaz(FiltroEnviadosSefaz envioSefaz) {
		this.envioSefaz = envioSefaz;
	}

	/**
	 * Must be non-null by the time getSql runs, since it is unboxed there.
	 */
	public Boolean getQuebraSequencia() {
		return quebraSequencia;
	}

	public void setQuebraSequencia(Boolean quebraSequencia) {
		this.quebraSequencia = quebraSequencia;
	}

	/**
	 * Must be non-null while rows are read, since the loop unboxes it on each row.
	 */
	public Boolean getUltimoBpe() {
		return ultimoBpe;
	}

	public void setUltimoBpe(Boolean ultimoBpe) {
		this.ultimoBpe = ultimoBpe;
	}
}
