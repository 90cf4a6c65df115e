/*
 * Lazily builds and caches one gRPC method descriptor for a unary call, and offers a blocking stub
 * that sends requests through it. The getter uses double-checked locking on a volatile static
 * field, so concurrent first calls build the descriptor at most once and every later call returns
 * the cached object. newStub wraps a channel in a stub, and each stub call fetches the descriptor
 * from that getter.
 */
package com.google.sgom2;

public final class FetchEligibleCampaignsGrpc {
    /**
     * Null until the first getter call; volatile so a thread reading it outside the lock sees the
     * fully built descriptor that another thread stored.
     */
    private static volatile MethodDescriptor<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> fetchEligibleCampaignsMethod = null;

    public static MethodDescriptor<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> getFetchEligibleCampaignsMethod() {
        MethodDescriptor<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> methodDescriptor = fetchEligibleCampaignsMethod;
        if (methodDescriptor == null) {
            synchronized (FetchEligibleCampaignsGrpc.class) {
                // Read again under the lock because another thread may have built and stored the
                // descriptor between the first check and taking the lock; skipping this would
                // build a second descriptor.
                methodDescriptor = fetchEligibleCampaignsMethod;
                if (methodDescriptor == null) {

                    MethodDescriptor.Builder<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> builder = MethodDescriptor.g();
                    builder.f(MethodDescriptor.MethodType.UNARY);
                    builder.b(MethodDescriptor.b("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing", "FetchEligibleCampaigns"));
                    builder.e(true);
                    builder.c(ProtoLiteUtils.b(FetchEligibleCampaignsRequest.i()));
                    builder.d(ProtoLiteUtils.b(FetchEligibleCampaignsResponse.d()));
                    MethodDescriptor<FetchEligibleCampaignsRequest, FetchEligibleCampaignsResponse> builtMethod = builder.a();
                    // Stored only after the builder has finished, so readers never see a
                    // half-built descriptor.
                    fetchEligibleCampaignsMethod = builtMethod;
                    methodDescriptor = builtMethod;
                }
            }
        }
        return methodDescriptor;
    }

    public static final class FetchEligibleCampaignsStub extends AbstractBlockingStub<FetchEligibleCampaignsStub> {
        private FetchEligibleCampaignsStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        public final FetchEligibleCampaignsStub a(Channel channel, CallOptions callOptions) {
            return new FetchEligibleCampaignsStub(channel, callOptions);
        }

        // Performs the unary call and blocks until the response arrives.
        public final FetchEligibleCampaignsResponse fetchEligibleCampaigns(FetchEligibleCampaignsRequest fetchEligibleCampaignsRequest) {
            return ClientCalls.b(c(), getFetchEligibleCampaignsMethod(), b(), fetchEligibleCampaignsRequest);
        }
    }

    public static FetchEligibleCampaignsStub newStub(Channel channel) {
        // The anonymous factory creates stubs for a channel and options; the stub it yields is
        // returned unchanged.
        FetchEligibleCampaignsStub fetchEligibleCampaignsStub = AbstractBlockingStub.g(
                new AbstractStub.StubFactory<FetchEligibleCampaignsStub>() {
                    @Override
                    public FetchEligibleCampaignsStub a(Channel channel, CallOptions callOptions) {
                        return new FetchEligibleCampaignsStub(channel, callOptions);
                    }
                },
                channel);
        return fetchEligibleCampaignsStub;
    }
}
