/*
 * Links each elderly ticket report type to a numeric id, a label key for its title and a fully
 * qualified report class name. The id comes from the screen's selection (0 for by-segment, 1 for
 * by-passenger). getEnumById resolves that id to a constant, and getInstance builds the report
 * reflectively through a (Map, Connection) constructor.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.util.Map;

public enum ETipoRelatorioVendaBilheteIdoso {
	
	TRECHO(0, "relatorioPosicaoVendaBilheteIdosoController.window.porTrecho.title", "com.lanbemex.ventaboletos.relatorios.impl.RelatorioPosicaoVendaBilheteIdosoPorTrecho"),
	PASSAGEIRO(1, "relatorioPosicaoVendaBilheteIdosoController.window.porPassageiro.title", "com.lanbemex.ventaboletos.relatorios.impl.RelatorioPosicaoVendaBilheteIdosoPorPassageiro");
	
	private Integer id;
	private String tituloRelatorio;
	private String classeRelatorio;
	
	private ETipoRelatorioVendaBilheteIdoso(Integer id, String tituloRelatorio, String classeRelatorio) {
		this.id = id;
		this.tituloRelatorio = tituloRelatorio;
		this.classeRelatorio = classeRelatorio;
	}

	public Integer getId() {
		return id;
	}

	public String getTituloRelatorio() {
		return tituloRelatorio;
	}

	/**
	 * Loads the class by name on every call; a missing class surfaces as ClassNotFoundException.
	 */
	public Class<?> getClasseRelatorio() throws ClassNotFoundException {
		return Class.forName(classeRelatorio);
	}
	
	/**
	 * Every reflection failure is printed and swallowed, so callers get null instead of an
	 * exception.
	 */
	public Relatorio getInstance(Map<String, Object> parametros, Connection conexao) {
		try {
			return (Relatorio) getClasseRelatorio().getConstructor(Map.class, Connection.class).newInstance(parametros, conexao);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static ETipoRelatorioVendaBilheteIdoso getEnumById(Integer id) {
		for (ETipoRelatorioVendaBilheteIdoso itemEnum : ETipoRelatorioVendaBilheteIdoso.values()) {
			
			if (itemEnum.getId() == id) {
				return itemEnum;
			}
			
		}
		
		// Any id with no matching constant ends in this exception rather than null.
		throw new IllegalArgumentException("Id não encontrado.");
	}
}
