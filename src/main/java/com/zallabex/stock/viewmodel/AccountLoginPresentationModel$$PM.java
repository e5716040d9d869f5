/*
 * Describes AccountLoginPresentationModel to the RoboBinding runtime. It names the bindable
 * properties, the event methods and which properties depend on others, and builds a property or
 * function object when asked. The runtime passes a name from propertyNames, or a descriptor from
 * eventMethods, and the matching branch below wraps a value model or function object around this
 * object, which holds the model in presentationModel. The name lists and the branches must stay in
 * step, because a listed name that has no branch gets null back.
 */
package com.zallabex.stock.viewmodel;

import android.content.Context;

import com.zallabex.stock.network.model.Account;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

import unnamed.AccountCheckLoginResultListenerGetSet;
import unnamed.AccountDisplayNameGetSet;
import unnamed.AccountGetSet;
import unnamed.AccountLoginResultListenerGetSet;
import unnamed.ExtraPasswordGetSet;
import unnamed.ExtraPasswordVisibilityGetSet;
import unnamed.OnCreateFunction;
import unnamed.OnDestroyFunction;
import unnamed.OnPauseFunction;
import unnamed.OnRepeatTaskFunction;
import unnamed.OnResumeFunction;
import unnamed.CheckLoginFunction;
import unnamed.LoginFunction;
import unnamed.VerifyFunction;
import unnamed.PasswordGetSet;
import unnamed.PresentationModelContextSetter;
import unnamed.RequestListenerGetSet;

public class AccountLoginPresentationModel$$PM extends AbstractPresentationModelObject {
    /**
     * The model that every property and function below is built around; it is final, so it stays
     * fixed for the life of this object.
     */
    public final AccountLoginPresentationModel presentationModel;

    public AccountLoginPresentationModel$$PM(AccountLoginPresentationModel presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    /**
     * Every name here needs a matching branch in tryToCreateProperty; context and requestListener
     * are listed even though the model has only setters for them.
     */
    public Set<String> propertyNames() {
        return Sets.newHashSet("account", "accountCheckLoginResultListener", "accountDisplayName", "accountLoginResultListener", "context", "extraPassword", "extraPasswordVisibility", "password", "requestListener");
    }

    /**
     * Empty, and tryToCreateDataSetProperty returns null to match, because the login model exposes
     * no list-valued properties.
     */
    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    /**
     * The lifecycle callbacks and onRepeatTask come from BasePresentationModel. verify is the only
     * entry with a parameter type, so its descriptor carries VerifyResultListener and a bare
     * "verify" descriptor would not equal it.
     */
    public Set<MethodDescriptor> eventMethods() {
        return Sets.newHashSet(createMethodDescriptor("onCreate"), createMethodDescriptor("onResume"), createMethodDescriptor("onDestroy"), createMethodDescriptor("checkLogin"), createMethodDescriptor("login"), createMethodDescriptor("onPause"), createMethodDescriptor("verify", BasePresentationModel.VerifyResultListener.class), createMethodDescriptor("onRepeatTask"));
    }

    /**
     * Mirrors the DependsOnStateOf annotations on the model: when "account" is fired, views bound
     * to accountDisplayName and extraPasswordVisibility are refreshed too, since both getters read
     * account.
     */
    public Map<String, Set<String>> propertyDependencies() {
        Map<String, Set<String>> result = Maps.newHashMap();
        result.put("accountDisplayName", Sets.newHashSet("account"));
        result.put("extraPasswordVisibility", Sets.newHashSet("account"));
        return result;
    }

    /**
     * Picks the value model by an exact, case-sensitive name match, and any other name returns
     * null. The two flags mark the property readable and writable and follow the model's methods:
     * password has both getPassword and setPassword, so it gets true, true.
     */
    public SimpleProperty tryToCreateProperty(String name) {
        if (name.equals("context")) {
            // The base model has only setContext, hence false, true: views can write context but
            // cannot read it.
            PropertyDescriptor descriptor = createPropertyDescriptor(Context.class, name, false, true);
            PresentationModelContextSetter valueModel = new PresentationModelContextSetter(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("password")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
            PasswordGetSet valueModel = new PasswordGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("extraPasswordVisibility")) {
            // The int getter is boxed as Integer; the property is read-only because visibility is
            // derived from account and has no setter.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, name, true, false);
            ExtraPasswordVisibilityGetSet valueModel = new ExtraPasswordVisibilityGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("account")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(Account.class, name, true, true);
            AccountGetSet valueModel = new AccountGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("extraPassword")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, true);
            ExtraPasswordGetSet valueModel = new ExtraPasswordGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("accountCheckLoginResultListener")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(AccountLoginPresentationModel.AccountCheckLoginResultListener.class, name, true, true);
            AccountCheckLoginResultListenerGetSet valueModel = new AccountCheckLoginResultListenerGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("accountLoginResultListener")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(AccountLoginPresentationModel.AccountLoginResultListener.class, name, true, true);
            AccountLoginResultListenerGetSet valueModel = new AccountLoginResultListenerGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("accountDisplayName")) {
            // Read-only and derived from account, so it is refreshed through the dependency map
            // rather than through a change event of its own.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, false);
            AccountDisplayNameGetSet valueModel = new AccountDisplayNameGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("requestListener")) {
            // Write-only like context: setRequestListener exists, there is no getter, and setting
            // it fires no change.
            PropertyDescriptor descriptor = createPropertyDescriptor(BasePresentationModel.RequestListener.class, name, false, true);
            RequestListenerGetSet valueModel = new RequestListenerGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else return null;
    }

    public DataSetProperty tryToCreateDataSetProperty(String name) {
        return null;
    }

    /**
     * Matches by descriptor equality, so both the name and the parameter types must agree; an
     * unknown method returns null.
     */
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        if (methodDescriptor.equals(createMethodDescriptor("onCreate"))) {
            return new OnCreateFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("onResume"))) {
            return new OnResumeFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("onDestroy"))) {
            return new OnDestroyFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("checkLogin"))) {
            return new CheckLoginFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("login"))) {
            return new LoginFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("onPause"))) {
            return new OnPauseFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("verify", BasePresentationModel.VerifyResultListener.class))) {
            // The parameter type must be given here exactly as in eventMethods, or a verify call
            // from a binding finds no function.
            return new VerifyFunction(this);
        } else if (methodDescriptor.equals(createMethodDescriptor("onRepeatTask"))) {
            return new OnRepeatTaskFunction(this);
        } else return null;
    }
}
