package com.lanbemex.ventaboletos.enuns;

public enum OcorrenciaItau {

	Ocorrencia02("", ""),
	Ocorrencia03("", ""),
	Ocorrencia04("", ""),
	Ocorrencia05("", ""),
	Ocorrencia06("", ""),
	Ocorrencia07("", ""),
	Ocorrencia08("", ""),
	Ocorrencia10("", ""),
	Ocorrencia11("", ""),
	Ocorrencia12("", ""),
	Ocorrencia13("", ""),
	Ocorrencia14("", ""),
	Ocorrencia15("", ""),
	Ocorrencia16("", ""),
	Ocorrencia17("", ""),
	Ocorrencia18("", ""),
	Ocorrencia19("", ""),
	Ocorrencia20("", ""),
	Ocorrencia21("", ""),
	Ocorrencia23("", ""),
	Ocorrencia24("", ""),
	Ocorrencia25("", ""),
	Ocorrencia26("", ""),
	Ocorrencia27("", ""),
	Ocorrencia28("", ""),
	Ocorrencia29("", ""),
	Ocorrencia30("", ""),
	Ocorrencia32("", ""),
	Ocorrencia33("", ""),
	Ocorrencia34("", ""),
	Ocorrencia35("", ""),
	Ocorrencia36("", ""),
	Ocorrencia37("", ""),
	Ocorrencia38("", ""),
	Ocorrencia39("", ""),
	Ocorrencia40("", ""),
	Ocorrencia41("", ""),
	Ocorrencia42("", ""),
	Ocorrencia43("", ""),
	Ocorrencia44("", ""),
	Ocorrencia45("", ""),
	Ocorrencia46("", ""),
	Ocorrencia47("", ""),
	Ocorrencia48("", ""),
	Ocorrencia51("", ""),
	Ocorrencia52("", ""),
	Ocorrencia53("", ""),
	Ocorrencia54("", ""),
	Ocorrencia55("", ""),
	Ocorrencia56("", ""),
	Ocorrencia57("", ""),
	Ocorrencia59("", ""),
	Ocorrencia60("", ""),
	Ocorrencia61("", ""),
	Ocorrencia62("", ""),
	Ocorrencia63("", ""),
	Ocorrencia64("", ""),
	Ocorrencia65("", ""),
	Ocorrencia69("", ""),
	Ocorrencia71("", ""),
	Ocorrencia72("", ""),
	Ocorrencia73("", ""),
	Ocorrencia74("", ""),
	Ocorrencia75("", ""),
	Ocorrencia76("", ""),
	Ocorrencia77("", ""),
	Ocorrencia78("", ""),
	Ocorrencia79("", ""),
	Ocorrencia80("", ""),
	Ocorrencia82("", ""),
	Ocorrencia83("", ""),
	Ocorrencia85("", ""),
	Ocorrencia86("", ""),
	Ocorrencia87("", ""),
	Ocorrencia88("", ""),
	Ocorrencia89("", ""),
	Ocorrencia90("", ""),
	Ocorrencia91("", ""),
	Ocorrencia92("", ""),
	Ocorrencia93("", "");

	private String cod;
	private String label;

	private OcorrenciaItau(String cod, String label) {
		this.cod = cod;
		this.label = label;
	}

	public String getCod() {
		return this.cod;
	}

	public String getLabel() {
		return this.label;
	}

	public OcorrenciaItau getInstaceByCod(String cod) {
		for (OcorrenciaItau oItau : values()) {
			if (oItau.getCod().equals(cod)) {
				return oItau;
			}
		}
		return null;
	}

	public OcorrenciaItau getInstaceByCod(int cod) {
		String codigo = "";
		if (cod < 10) {
			codigo = "0" + cod;
		} else {
			codigo = "" + cod;
		}
		return this.getInstaceByCod(codigo);
	}
}
