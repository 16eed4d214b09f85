/*
 * Holds cooinicio, coofim, numserie20 and four ids as public fields with no JPA mapping, so
 * callers read and write them directly.
 */
package com.lanbemex.ventaboletos.entidad;

public class MonitoramentoCCFR2 {
	public Integer cooinicio;
	public Integer coofim;
	public String numserie20;
	public Integer estadoId;
	public Integer empresaId;
	public Integer puntoventaId;
	public Integer fiscalImpressoraId;
	public MonitoramentoCCFR2() {
		super();
	}
}
