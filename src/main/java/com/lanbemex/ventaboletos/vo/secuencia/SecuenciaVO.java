/*
 * Pairs a sequence number with a ParadaVO. It also holds a separate localidadeId that no
 * constructor sets. That id is filled only by setLocalidadeId and is not derived from the
 * ParadaVO, so the two can disagree.
 */
package com.lanbemex.ventaboletos.vo.secuencia;

import com.lanbemex.ventaboletos.vo.parada.ParadaVO;

public class SecuenciaVO {
	private Integer secuencia;
	private ParadaVO localidade;
	private Integer localidadeId;
	
	public SecuenciaVO() {}

	public SecuenciaVO(Integer secuencia, ParadaVO localidade) {
		this.secuencia = secuencia;
		this.localidade = localidade;
	}

	public Integer getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Integer secuencia) {
		this.secuencia = secuencia;
	}

	public ParadaVO getLocalidade() {
		return localidade;
	}

	public void setLocalidade(ParadaVO localidade) {
		this.localidade = localidade;
	}

	public Integer getLocalidadeId() {
		return localidadeId;
	}

	public void setLocalidadeId(Integer localidadeId) {
		this.localidadeId = localidadeId;
	}
	
	
}
