/*
 * Reads the AuditarClasse annotation on Tarifa and prints its tela value. It then changes that
 * value at run time by editing the private memberValues map of the annotation's proxy handler
 * through reflection, and prints tela again. Any failure is only printed.
 */
package com.lanbemex;

import br.com.lanbemex.auditador.annotations.AuditarClasse;

import com.lanbemex.ventaboletos.entidad.Tarifa;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

public class Teste {
	
	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		try {
			Tarifa tarifa = new Tarifa();
			
			AuditarClasse ann3 = tarifa.getClass().getAnnotation(AuditarClasse.class);
			
			InvocationHandler invocationHandler = Proxy.getInvocationHandler(ann3);
			
			System.out.println( ann3.tela() );
			
			// Altera o valor do atributo da anotação via reflexão
			Field declaredMethod = invocationHandler.getClass().getDeclaredField("memberValues");
			if (declaredMethod != null) {
				declaredMethod.setAccessible(true);
			}
			
			// Only an existing tela entry is replaced, and the second print shows the value the
			// proxy reports afterwards.
			Map<String, Object> map = (Map<String, Object>) declaredMethod.get(invocationHandler);
			Object put = map.get("tela");
			if (put != null) {
				map.put("tela", "Teste2");
			}
			
			System.out.println( ann3.tela() );
		} catch (Exception e) {
			e.printStackTrace();
		} 

		
	}

}
