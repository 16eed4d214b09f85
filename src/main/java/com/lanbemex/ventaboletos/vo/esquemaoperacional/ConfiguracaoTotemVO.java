package com.lanbemex.ventaboletos.vo.esquemaoperacional;

import org.zkoss.zk.ui.Component;

/**
 * One generic totem setting on the settings screen: the label keys of its description and help
 * text, and the input component that shows and edits its value.
 */
public class ConfiguracaoTotemVO {

	private String descricao;
	private String ajuda;
	private Component component;

	/**
	 * There are no setters. The label keys and the component are fixed once built, and the
	 * setting's value is held in the component, not here.
	 */
	public ConfiguracaoTotemVO(String descricao, String ajuda, Component component) {
		this.descricao = descricao;
		this.ajuda = ajuda;
		this.component = component;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getAjuda() {
		return ajuda;
	}

	public Component getComponent() {
		return component;
	}
}
