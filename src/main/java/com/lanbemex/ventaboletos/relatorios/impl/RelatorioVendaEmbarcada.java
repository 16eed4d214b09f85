/*
 * Builds the rows of a report of BP-e ticket sales between two whole days, filtered by company,
 * point of sale, user, state, route, series, number, device block flag, SEFAZ status and sale
 * type. The data source installed by the constructor first copies the filters from the parameter
 * map into the instance fields. getSql then reads those same fields to decide which conditions and
 * named placeholders to emit, so the fields must be filled before the SQL is built. Each result
 * row becomes a map through extractRow, and with ULTIMOBPE only the highest number per state and
 * series is kept.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioVendaEmbarcada extends Relatorio{

	/**
	 * Used both as the SQL column alias and as the map key, so the query and extractRow stay in
	 * step through this one constant.
	 */
	private static final String STATUSSEFAZ = "statussefaz";
	/**
	 * Filter state written by initDados and read by getSql, which is why initDados assigns every
	 * filter before it calls getSql.
	 */
	private Date datInicial;
	private Date datFinal;
	private Integer estadoId;
	private Integer empresaId;	
	private Integer puntoVendaId;	
	private Integer orgaoConcedenteId;
	private Integer usuarioId;	
	private String linhaIds;	
	private String serie;
	private String numBpe;
	private Boolean bloqueado;
	private FiltroEnviadosSefaz envioSefaz;
	private FiltroEnviadosSefaz vendaEmbarcada;
	/**
	 * quebraSequencia adds the union with bpe_ctrl_disponibilidade rows; ultimoBpe collapses each
	 * state and series group to one row.
	 */
	private boolean quebraSequencia;
	private boolean ultimoBpe;
	
	private static Logger log = Logger.getLogger(RelatorioVendaEmbarcada.class);

	public RelatorioVendaEmbarcada(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// The data source is given this report, reached inside as relatorio; the rows initDados
		// adds to dados become the report's data.
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				try {
					// Used only to re-parse the day strings below with a fixed time of day
					// appended.
					SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();

					estadoId = (Integer)parametros.get("ESTADO_ID");
					empresaId = (Integer) parametros.get("EMPRESA_ID");
					puntoVendaId = (Integer) parametros.get("PUNTOVENTA_ID");
					usuarioId = (Integer) parametros.get("usuarioId");
					orgaoConcedenteId = (Integer) parametros.get("orgaoConcedenteId");
					serie=(String) parametros.get("SERIE");
					numBpe=(String) parametros.get("NUMBPE");
					linhaIds = (String) parametros.get("linhaIds");
					// linhaIds is concatenated into the SQL, so only digits and commas are kept
					if (linhaIds != null) {
						linhaIds = linhaIds.replaceAll("[^0-9,]", "");
					}
					// BLOQUEADO, QUEBRASEQ and ULTIMOBPE must be present: unboxing a null throws,
					// and the catch at the end then logs it before any row is added.
					bloqueado = ((Boolean) parametros.get("BLOQUEADO")).booleanValue();
					envioSefaz = (FiltroEnviadosSefaz) parametros.get("ENVIOSEFAZ");
					vendaEmbarcada = (FiltroEnviadosSefaz) parametros.get("VENDAEMBARCADA");
					quebraSequencia = (Boolean) parametros.get("QUEBRASEQ");
					ultimoBpe = (Boolean) parametros.get("ULTIMOBPE");
					
					String sql = getSql();
					// Only the day part of each parameter is kept, so a start of day D at 14:30
					// becomes D 00:00:00 and the end day runs to 23:59:59, making both days fully
					// inclusive.
					Date dtInicio = sdf.parse(DateUtil.getStringDate((Date) parametros.get("DATA_INICIAL"), "dd/MM/yyyy") + " 00:00:00");
					Date dtFim = sdf.parse(DateUtil.getStringDate((Date) parametros.get("DATA_FINAL"), "dd/MM/yyyy") + " 23:59:59");
					
					

					// Each name below is bound only under the same condition that made getSql emit
					// its placeholder, so the two condition sets must change together; linhaIds is
					// inlined into the text and never bound.
					NamedParameterStatement ps = new NamedParameterStatement(conexao, sql.toString());			
					ps.setTimestamp("fecInicio", new java.sql.Timestamp(dtInicio.getTime()));
					ps.setTimestamp("fecFinal", new java.sql.Timestamp(dtFim.getTime()));
					
					if (estadoId != null) {
						ps.setLong("estadoId", estadoId);
					}
					if (empresaId != null) {
						ps.setLong("empresaId", empresaId);
					}
					if (puntoVendaId != null) {
						ps.setLong("puntoventaId", puntoVendaId);
					}
					if (orgaoConcedenteId != null) {
						ps.setLong("orgaoConcedenteId", orgaoConcedenteId);
					}
					if (usuarioId != null) {
						ps.setLong("usuarioId", usuarioId);
					}
					if (puntoVendaId != null) {
						ps.setLong("puntoventaId", puntoVendaId);
					}
					if (StringUtils.isNotBlank(serie)) {
						ps.setString("serie", serie);
					}
					if (StringUtils.isNotBlank(numBpe)) {
						ps.setString("bpe", numBpe);
					}
					// Binding 1 keeps only sales whose device has ind_disp_bloqueado = 1; when
					// false or null, getSql emits no placeholder and keeps unblocked or
					// device-less sales instead.
					if (bloqueado != null && bloqueado == true) {
						ps.setInt("bloqueado", 1);
					}
					ResultSet rset = ps.executeQuery();

					// With ultimoBpe, dataResult is the pending row of the current state and
					// series group and aux the row just read; without it, dataResult is just the
					// last row added.
					Map<String, Object> dataResult = null;
					Map<String, Object> aux = null;
					
					while (rset.next()) {
						
						// Rows arrive sorted by state, series and number, so groups are
						// consecutive. Example: (A,1,10), (A,1,11), (A,2,3) holds 10, replaces it
						// with 11, emits 11 when series 2 starts, and the final flush emits 3.
						if(ultimoBpe) {
							
							if(dataResult == null)
								dataResult = extractRow(rset);
							else {
								
								aux = extractRow(rset);
								// cveestado and numserie_bpe are compared null-safely, since estado
								// is reached through left joins and may be null.
								if(StringUtils.equals((String) aux.get("cveestado"), (String) dataResult.get("cveestado"))) {
									if(StringUtils.equals((String) aux.get("numserie_bpe"), (String) dataResult.get("numserie_bpe"))) {
										
										// The larger number wins; with ascending order each later
										// row of the same group normally replaces the pending one.
										if(Integer.parseInt(aux.get("num_bpe").toString()) > Integer.parseInt(dataResult.get("num_bpe").toString())) {
											dataResult = aux;
										}
									}else {
										// A new series closes the group: the pending row is
										// emitted and the new one starts the next group.
										dados.add(dataResult);
										dataResult=aux;
									}
								}else {
									// A new state closes the group the same way, even when the
									// series value repeats.
									dados.add(dataResult);
									dataResult=aux;
								}
							}	
						}else {
							dataResult = extractRow(rset);
							dados.add(dataResult);
						}
					}	

					// The last group is never flushed inside the loop, so it is added here; the
					// null check covers an empty result.
					if (ultimoBpe && dataResult != null) {
						dados.add(dataResult);
					}
				} catch (Exception e) {
					// Any failure, from a missing parameter to an SQL error, is logged and ends
					// the load; rows already added to dados remain.
					log.error("", e);
				}
			}
		});

	}
	
	/**
	 * Copies one row into a map keyed by the SQL aliases. Amounts use getDouble, which returns 0.0
	 * for SQL NULL, so a row with no amounts carries zeros rather than nulls.
	 */
	private Map<String, Object> extractRow(ResultSet rset) throws SQLException{
		Map<String, Object> dataResult = new HashMap<String, Object>();
		dataResult.put("nombempresa", rset.getString("nombempresa"));
		dataResult.put("puntoventa_id", rset.getString("puntoventa_id"));
		dataResult.put("nombpuntoventa", rset.getString("nombpuntoventa"));
		dataResult.put("cveusuario", rset.getString("cveusuario"));
		dataResult.put("nombusuario", rset.getString("nombusuario"));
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
		dataResult.put("corrida_id", rset.getString("corrida_id"));
		dataResult.put("tarifa", rset.getDouble("tarifa"));
		dataResult.put("seguro", rset.getDouble("seguro"));
		dataResult.put("taxaembarque", rset.getDouble("taxaembarque"));
		dataResult.put("importepedagio", rset.getDouble("importepedagio"));
		dataResult.put("tpp", rset.getDouble("tpp"));
		dataResult.put("total", rset.getDouble("total"));						
		
		// A null feccorte makes getDate return null and getTime throw, so the catch stores null
		// instead.
		try {
			dataResult.put("feccorte",new Date(rset.getDate("feccorte").getTime()));
		} catch (Exception e) {
			dataResult.put("feccorte",null);
		}
		
		dataResult.put("fechorventa",new Date(rset.getDate("fechorventa").getTime()));
		dataResult.put("fechorviaje",new Date(rset.getDate("fechorviaje").getTime()));
		
		// getInt returns 0 for SQL NULL; any code other than -1, 100, 102 or 150 leaves the
		// statussefaz key absent from the map.
		Integer codstat = rset.getInt(STATUSSEFAZ);
		if(codstat == -1) {
			dataResult.put(STATUSSEFAZ,"Pendente");
		}else if(codstat == 100 || codstat == 102) {
			dataResult.put(STATUSSEFAZ,"Enviado");
		}else if(codstat == 150) {
			dataResult.put(STATUSSEFAZ,"Enviado em contingência");
		}									
		
		dataResult.put("chbpe", rset.getString("chbpe"));
		dataResult.put("nprot", rset.getString("nprot"));
		return dataResult;
	}

	/**
	 * Intentionally empty: the parameters are read inside initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}
	
	/**
	 * Builds the query text from the filter fields; every optional condition appears only when its
	 * field is set, matching the bindings made in initDados.
	 */
	private String getSql() {
		
		StringBuilder sql = new StringBuilder();
		// The wrapper lets the final order by run over the union of both selects through their
		// shared column aliases.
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
			// Example: preciopagado 50, importepedagio 2.5, importeseguro 1 and the other amounts
			// null give 50 + 0 + 2.5 + 1 + 0 + 0 = 53.5.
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
			// Inner joins drop any ticket lacking a caja row, a bpe row, a route or either stop;
			// only the address chain and the device are left joins.
			sql.append("    inner join caja c on c.transacao_id = b.boleto_id ");
			sql.append("    inner join bpe bp on bp.boleto_id = b.boleto_id ");
			sql.append("    left join colonia col on col.colonia_id = p.colonia_id  ");
			sql.append("	left join ciudad cid on cid.ciudad_id = col.ciudad_id ");
			// State is reached through the point of sale's colonia and ciudad, so a point of sale
			// without that chain yields a null cveestado and never matches an estadoId filter.
			sql.append("	left join estado est on cid.estado_id = est.estado_id     ");
			sql.append("    inner join ruta r on r.ruta_id = b.ruta_id ");
			sql.append("    inner join parada ori on ori.parada_id = b.origen_id ");
			sql.append("    inner join parada dest on dest.parada_id = b.destino_id ");
			// With no matching device the ind_disp_bloqueado column is null, which the non-blocked
			// condition below accepts.
			sql.append("    left join dispositivo_embarcada disp on disp.imei = b.IMEI_DISPOSITIVO_EMBARCADA ");
			sql.append("where  ");
			sql.append("    b.fechorventa between :fecInicio and :fecFinal ");
			sql.append("    and b.motivocancelacion_id is null ");
			sql.append("    and bp.TIPOSUBSTITUICAO is  null ");
			if (empresaId != null) {
				sql.append("    and e.empresa_id = :empresaId ");
			}
			if (puntoVendaId != null) {
				sql.append("    and p.puntoventa_id = :puntoventaId ");
			}
			if (orgaoConcedenteId != null) {
				sql.append("    and r.ORGAOCONCEDENTE_ID = :orgaoConcedenteId ");
			}
			if (usuarioId != null) {
				sql.append("    and u.usuario_id = :usuarioId ");
			}
			// linhaIds has already been reduced to digits and commas, so an input "3,7" becomes in
			// ( 3,7).
			if (StringUtils.isNotBlank(linhaIds)) {
				sql.append("    and r.ruta_id in ( ").append(linhaIds).append(")");
			}
			if (estadoId != null) {
				sql.append("    and est.estado_id = :estadoId ");
			}
			if (StringUtils.isNotBlank(serie)) {
				sql.append("    and b.numserie_bpe = :serie ");
			}
			if (StringUtils.isNotBlank(numBpe)) {
				sql.append("    and b.num_bpe = :bpe ");
			}
			if (bloqueado != null && bloqueado == true) {
				sql.append("    and disp.ind_disp_bloqueado = :bloqueado ");
			}else {
				// Without the blocked filter, both unblocked devices and sales with no device
				// pass.
				sql.append("    and (disp.ind_disp_bloqueado = 0 or disp.ind_disp_bloqueado is null) ");
			}
			// SIM keeps sent codes, NAO keeps pending ones, and any other value, null included,
			// keeps all four codes that extractRow maps to a label.
			if (envioSefaz == FiltroEnviadosSefaz.SIM) {
				sql.append("	and bp.codstat in (100, 102, 150) ");
			}else if (envioSefaz == FiltroEnviadosSefaz.NAO) {
				sql.append("	and bp.codstat = -1 ");
			}else {
				sql.append("	and bp.codstat in (-1, 100, 102, 150) ");
			}
			// SIM keeps only tipoventa_id 99, NAO excludes it, and any other value adds no
			// sale-type condition.
			if (vendaEmbarcada == FiltroEnviadosSefaz.SIM) {
				sql.append("	and b.tipoventa_id in (99) ");
			}else if (vendaEmbarcada == FiltroEnviadosSefaz.NAO) {
				sql.append("	and b.tipoventa_id not in (99) ");
			}
			
			// Adds rows from bpe_ctrl_disponibilidade for the series of the sales that pass the
			// same filters, with only series, number and state filled and every other column null
			// under the same aliases.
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
		// Joining on series alone repeats each control row once per matching sale; because all
		// other columns are null, UNION's duplicate removal collapses these repeats.
		sql.append("    inner join bpe_ctrl_disponibilidade bd on bd.serie = b.numserie_bpe  ");
		sql.append("where   ");
		sql.append("    b.fechorventa between :fecInicio and :fecFinal ");
		sql.append("    and b.motivocancelacion_id is null ");
		sql.append("    and bp.TIPOSUBSTITUICAO is  null ");
		if (empresaId != null) {
			sql.append("    and e.empresa_id = :empresaId ");
		}
		if (puntoVendaId != null) {
			sql.append("    and p.puntoventa_id = :puntoventaId ");
		}
		if (estadoId != null) {
			sql.append("    and est.estado_id = :estadoId ");
		}
		if (orgaoConcedenteId != null) {
			sql.append("    and r.ORGAOCONCEDENTE_ID = :orgaoConcedenteId ");
		}
		if (usuarioId != null) {
			sql.append("    and u.usuario_id = :usuarioId ");
		}
		if (StringUtils.isNotBlank(linhaIds)) {
			sql.append("    and r.ruta_id in ( ").append(linhaIds).append(")");
		}
		if (StringUtils.isNotBlank(serie)) {
			sql.append("    and b.numserie_bpe = :serie ");
		}
		if (StringUtils.isNotBlank(numBpe)) {
			sql.append("    and b.num_bpe = :bpe ");
		}
		if (bloqueado != null && bloqueado == true) {
			sql.append("    and disp.ind_disp_bloqueado = :bloqueado ");
		}else {
			sql.append("    and (disp.ind_disp_bloqueado = 0 or disp.ind_disp_bloqueado is null) ");
		}
		if (envioSefaz == FiltroEnviadosSefaz.SIM) {
			sql.append("	and bp.codstat in (100, 102, 150) ");
		}else if (envioSefaz == FiltroEnviadosSefaz.NAO) {
			sql.append("	and bp.codstat = -1 ");
		}else {
			sql.append("	and bp.codstat in (-1, 100, 102, 150) ");
		}
		if (vendaEmbarcada == FiltroEnviadosSefaz.SIM) {
			sql.append("	and b.tipoventa_id in (99) ");
		}else if (vendaEmbarcada == FiltroEnviadosSefaz.NAO) {
			sql.append("	and b.tipoventa_id not in (99) ");
		}
		sql.append(") ");
			}
		// Series and number are sorted numerically, so "9" comes before "10"; this state, series,
		// number order is what the ultimoBpe grouping in initDados relies on.
		sql.append("order by ");
		sql.append("    cveestado, ");
		sql.append("	to_number(numserie_bpe), ");
		sql.append("	to_number(num_bpe) ");
		
		return sql.toString();
	}
	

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

	/**
	 * initDados overwrites this and the other filter fields from parametros, so a value set here
	 * before it runs does not reach the query.
	 */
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

	public Boolean getQuebraSequencia() {
		return quebraSequencia;
	}

	/**
	 * The Boolean is unboxed into the primitive field, so passing null throws a
	 * NullPointerException.
	 */
	public void setQuebraSequencia(Boolean quebraSequencia) {
		this.quebraSequencia = quebraSequencia;
	}

	public Boolean getUltimoBpe() {
		return ultimoBpe;
	}

	/**
	 * Same unboxing as above; null is not accepted.
	 */
	public void setUltimoBpe(Boolean ultimoBpe) {
		this.ultimoBpe = ultimoBpe;
	}	

}
